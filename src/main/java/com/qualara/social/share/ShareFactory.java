package com.qualara.social.share;

import androidx.annotation.NonNull;

import com.qualara.social.api.share.DYSocialSharePlatform;

import shareapi.ShareBridge;

/**
 * ShareFactory use for create {@link ShareBridge} with the specific {@link DYSocialSharePlatform}.
 */
public class ShareFactory {

    /**
     * Create {@link ShareBridge} with {@link DYSocialSharePlatform}.
     *
     * @param platform {@link DYSocialSharePlatform}
     * @return {@link ShareBridge}
     */
    @NonNull
    public static ShareBridge createShare(@NonNull DYSocialSharePlatform platform) {
        // getShareClassName runs before the try, so a null platform throws NullPointerException,
        // not the wrapped error.
        String className = platform.getShareClassName();
        try {
            // A missing class, a failed instantiation or a class that is not a ShareBridge all
            // surface as IllegalArgumentException.
            return (ShareBridge) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(String.format("can not find class: %s", className));
        }
    }

}
