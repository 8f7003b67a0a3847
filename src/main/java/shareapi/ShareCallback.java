package shareapi;

import app.social.ShareListener;

import com.qualara.social.api.share.DYSocialSharePlatform;

/**
 * Share outcomes by platform. The handlers' numbered reports are passed on with the platform
 * of that number.
 */
public interface ShareCallback extends ShareListener {
    void onResult(DYSocialSharePlatform platform);

    void onCancel(DYSocialSharePlatform platform);

    void onError(DYSocialSharePlatform platform, ShareError error);

    @Override
    default void onSuccess(int platform) {
        onResult(DYSocialSharePlatform.valueOf(platform));
    }

    @Override
    default void onCancel(int platform) {
        onCancel(DYSocialSharePlatform.valueOf(platform));
    }

    @Override
    default void onError(int platform, ShareError error) {
        onError(DYSocialSharePlatform.valueOf(platform), error);
    }
}
