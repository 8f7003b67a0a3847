/*
 * Fluent builder that gathers a target platform, a callback and content into one ShareContent,
 * then hands itself to the share manager. Each setter writes one field and returns this for
 * chaining. ShareManager later reads the platform, activity, content and callback through the
 * getters.
 */
package com.qualara.social.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qualara.social.Social;
import com.qualara.social.api.share.DYSocialSharePlatform;
import com.qualara.social.api.share.ShareContent;
import com.qualara.social.api.share.media.DYImage;
import com.qualara.social.api.share.media.DYWeb;

import shareapi.ShareCallback;

/**
 * Share action to share content to the specific platform.
 */
public class ShareAction {

    public Activity activity;

    public ShareCallback callback;

    /**
     * Created eagerly so the content setters can write into it without a null check.
     */
    public ShareContent shareContent = new ShareContent();

    public DYSocialSharePlatform platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public ShareAction setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public DYSocialSharePlatform getPlatform() {
        return platform;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public ShareAction setContentType(int type) {
        this.shareContent.contentType = type;
        return this;
    }

    public ShareAction setImage(DYImage image) {
        this.shareContent.image = image;
        return this;
    }

    /**
     * Must be set before share(), since the factory reads the platform's share class name.
     */
    public ShareAction setPlatform(DYSocialSharePlatform platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setPlatformSubType(int subType) {
        this.shareContent.platformSubType = subType;
        return this;
    }

    public ShareAction setText(String text) {
        // Null or empty text is ignored, so an earlier non-empty value stays:
        // setText("a").setText("") leaves "a".
        if (!TextUtils.isEmpty(text)) {
            this.shareContent.text = text;
        }
        return this;
    }

    public ShareAction setThumbImage(Bitmap thumbImage) {
        this.shareContent.thumbImage = thumbImage;
        return this;
    }

    public ShareAction setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.shareContent.title = title;
        }
        return this;
    }

    public ShareAction setWeb(DYWeb web) {
        this.shareContent.web = web;
        return this;
    }

    /**
     * Start to share.
     */
    public void share() {
        // Goes through Social's share manager rather than ShareManager.getInstance(), so it uses
        // whichever manager instance Social holds.
        Social.getInstance().getShareManager().share(this);
    }

}
