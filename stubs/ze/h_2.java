// Stand-in for the Facebook SDK's ShareDialogFeature (obfuscated ze.h_2).
package ze;

public enum h_2 implements pe.j_2 {
    SHARE_DIALOG(20130618),
    PHOTOS(20140204),
    VIDEO(20141028),
    MULTIMEDIA(20160327),
    HASHTAG(20160327),
    LINK_SHARE_QUOTES(20160327);

    private final int minVersion;

    h_2(int minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public String getAction() {
        return "com.facebook.platform.action.request.FEED_DIALOG";
    }

    @Override
    public int getMinVersion() {
        return minVersion;
    }
}
