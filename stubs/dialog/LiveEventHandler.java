// Stand-in for the Facebook SDK's ShareDialog (renamed dialog.LiveEventHandler): starts the Facebook share activity for result with the content (action com.facebook.SHARE, in this app); the result (RESULT_OK, "error" extra, or a cancel) goes to the callback registered on the callback manager. No other app is started.
package dialog;

import android.app.Activity;
import android.content.Intent;

import analytics.ActivityResultDispatcher;
import analytics.ActivityResultListener;

import app.analytics.LoginCallback;
import app.analytics.LoginException;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;

public final class LiveEventHandler {
    public static final int defaultRequestCode = 64207;

    private final Activity activity;
    private final int requestCode;
    private LoginCallback callback;

    public LiveEventHandler(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(ActivityResultDispatcher callbackManager, final LoginCallback callback) {
        this.callback = callback;
        callbackManager.listeners.put(requestCode, (ActivityResultListener) (resultCode, data) -> {
            if (data != null && data.getStringExtra("error") != null) {
                callback.onError(new LoginException(data.getStringExtra("error")));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(data != null ? data.getStringExtra("post_id") : null);
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    /** Null content is not shown: it is an error for the registered callback. */
    public void show(ShareContent content) {
        if (content == null) {
            if (callback != null) {
                callback.onError(new LoginException("Must provide non-null content to share"));
            }
            return;
        }
        Intent intent = new Intent("com.facebook.SHARE");
        intent.setPackage(activity.getPackageName());
        if (content instanceof ShareLinkContent) {
            intent.putExtra("content_url", String.valueOf(content.contentUrl));
            intent.putExtra("quote", ((ShareLinkContent) content).quote);
        } else if (content instanceof SharePhotoContent) {
            ArrayList<String> urls = new ArrayList<>();
            for (SharePhoto photo : ((SharePhotoContent) content).photos) {
                urls.add(String.valueOf(photo.imageUrl));
            }
            intent.putStringArrayListExtra("photo_urls", urls);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
