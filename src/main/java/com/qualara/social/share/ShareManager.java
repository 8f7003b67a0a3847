/*
 * Creates a ShareBridge for each share request from the action's platform and initializes it with
 * the activity before sharing. It keeps the latest bridge and callback.
 */
package com.qualara.social.share;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import shareapi.ShareBridge;
import shareapi.ShareCallback;

/**
 * Social Share Manager
 */
public class ShareManager {
    public ShareBridge shareImpl;
    public ShareCallback shareCallback;

    public static ShareManager getInstance() {
        return ShareManagerHolder.instance;
    }

    public @Nullable
    ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("social_share", String.format("social share onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode));

        // Only the most recent bridge receives results, since each share call replaces shareImpl.
        if (shareImpl != null) {
            shareImpl.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void share(ShareAction action) {
        // Throws IllegalArgumentException when the platform's class cannot be loaded, leaving the
        // previous bridge and callback in place.
        shareImpl = ShareFactory.createShare(action.getPlatform());
        shareImpl.initApi(action.getActivity());
        shareImpl.share(action.getShareContent(), action.getCallback());

        shareCallback = action.getCallback();
    }

    public static class ShareManagerHolder {
        public final static ShareManager instance = new ShareManager();
    }

}
