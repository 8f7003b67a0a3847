package com.qualara.social.api.share;

/**
 * The share platforms: each names the share handler class ShareFactory loads, and the platform
 * number the share handlers report with (WeChat 4, Messenger 5).
 */
public enum DYSocialSharePlatform {
    FACEBOOK(1, "com.qualara.social.facebook.share.ShareFacebook"),
    LINE(2, "com.qualara.social.line.share.ShareLine"),
    TWITTER(3, "com.qualara.social.twitter.share.ShareTwitter"),
    WECHAT(4, "com.qualara.social.tecent.share.wx.ShareWX"),
    MESSENGER(5, "com.qualara.social.facebook.share.ShareMessenger");

    public final int code;
    private final String shareClassName;

    DYSocialSharePlatform(int code, String shareClassName) {
        this.code = code;
        this.shareClassName = shareClassName;
    }

    public String getShareClassName() {
        return shareClassName;
    }

    /** The platform with this number, or null. */
    public static DYSocialSharePlatform valueOf(int code) {
        for (DYSocialSharePlatform platform : values()) {
            if (platform.code == code) {
                return platform;
            }
        }
        return null;
    }
}
