/*
 * Shares content to Messenger. share checks its inputs and that the Messenger app is installed. It
 * then either sends an image directly with a plain send intent or shows a Messenger dialog holding
 * a link or a photo. Dialog results return through onActivityResult into callbackManager, which
 * init creates, so init must run first. Every callback passes 5 as the share type.
 */
package com.qualara.social.facebook.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import common.StoreUtils;

import app.support.Dispatcher;

import java.util.List;

import media.ImageData;

import messenger.MessengerDialog;

import analytics.ActivityResultDispatcher;
import platform.DialogBase;

import results.RequestCodeCallback;

import shareapi.ShareCallback;
import shareapi.ShareError;

import sharebase.ShareHandler;

import sharebuilder.ContentBuilder;
import sharebuilder.PhotoBuilder;

import sharemodel.ShareContent2;

import socialapi.OAuthToken;

import app.social.ShareListener;

public class ShareMessenger extends ShareHandler {

    /**
     * Created in init; onActivityResult forwards every result to it and returns whether it handled
     * the result.
     */
    public ActivityResultDispatcher callbackManager;

    @Override
    public final void init(Activity activity) {
        super.init(activity);
        callbackManager = new ActivityResultDispatcher();
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean share(ShareContent2 shareContent, ShareCallback listener) {
        if (shareContent == null) {
            Log.e(TAG, "share error: shareContent is null!");
            return false;
        }
        if (listener == null) {
            Log.e(TAG, "share error: listener is null!");
            return false;
        }
        Activity activity = (Activity) mActivityRef.get();
        if (activity == null) {
            Log.e(TAG, "getActivity error: activity is null!");
        }
        if (activity == null) {
            return false;
        }
        // A missing Messenger app is reported to the listener and also returns false, whereas the
        // null checks above only log.
        boolean messageInstalled = StoreUtils.isAppInstalled(activity, "com.facebook.orca");
        if (!messageInstalled) {
            ShareError error = new ShareError(-2, "Messenger is not installed!");
            ((ShareListener) listener).onError(5, error);
            return false;
        }
        // This branch needs both an image and its URI; an image without a URI falls through to the
        // dialog. For example, content with both a link and an image URI is sent here as an image
        // only, and the link is ignored.
        if (shareContent.image != null && ((ImageData) shareContent.image).getUri() != null) {
            Uri imageUri = ((ImageData) shareContent.image).getUri();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.facebook.orca");
            // These grant flags let the receiving app open the image URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            List<ResolveInfo> resolves = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (resolves == null) {
                ShareError error = new ShareError(-2, "Could not find Messenger!");
                ((ShareListener) listener).onError(5, error);
            } else {
                // Success is reported as soon as the send screen starts, not when the user
                // finishes sending.
                activity.startActivity(intent);
                ((ShareListener) listener).onSuccess(5);
            }
        } else {
            int requestCode = MessengerDialog.REQUEST_CODE;
            DialogBase shareDialog = new MessengerDialog(activity, requestCode);
            ActivityResultDispatcher.lock.register(requestCode, new RequestCodeCallback(requestCode));
            // The dialog's outcome is tied to callbackManager and passed on to listener through a
            // Dispatcher.
            shareDialog.registerCallback(callbackManager, new Dispatcher(27, listener));
            String title = (String) shareContent.title;
            Uri imgUri = null;
            if (shareContent.image != null) {
                imgUri = ((ImageData) shareContent.image).getUri();
            }
            Uri gifUri = null;
            if (shareContent.link != null) {
                try {
                    // A link URL that fails to parse is ignored, leaving gifUri null, so the photo
                    // is tried instead.
                    gifUri = Uri.parse(((OAuthToken) shareContent.link).url);
                } catch (Exception e) {
                }
            }
            ShareContent content = null;
            // A link takes precedence over a photo
            if (gifUri != null) {
                ContentBuilder shareLinkContentBuilder = new ContentBuilder(0);
                if (!TextUtils.isEmpty(title)) {
                    // The title is used as the quote only when it is not empty.
                    shareLinkContentBuilder.quote = title;
                }
                shareLinkContentBuilder.contentUrl = gifUri;
                content = new ShareLinkContent(shareLinkContentBuilder);
            } else if (imgUri != null) {
                PhotoBuilder sharePhotoBuilder = new PhotoBuilder(1);
                sharePhotoBuilder.imageUrl = imgUri;
                SharePhoto photo = new SharePhoto(sharePhotoBuilder);
                ContentBuilder sharePhotoContentBuilder = new ContentBuilder();
                sharePhotoContentBuilder.addPhoto(photo);
                content = new SharePhotoContent(sharePhotoContentBuilder);
            }
            // When there is neither a link nor an image URI, content is still null when it is
            // passed to show.
            shareDialog.show(content);
        }
        return true;
    }
}
