package shareapi;

import android.app.Activity;
import android.content.Intent;

import com.qualara.social.api.share.ShareContent;

import java.lang.ref.WeakReference;

/**
 * Base of the share handlers ShareFactory loads by class name: holds the activity weakly, shares
 * one content, and may take activity results.
 */
public abstract class ShareBridge {
    protected static String TAG;
    protected WeakReference<Activity> activityRef;

    public void initApi(Activity activity) {
        activityRef = new WeakReference<>(activity);
        TAG = "social_share_" + getClass().getSimpleName();
    }

    public abstract boolean share(ShareContent content, ShareCallback callback);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
