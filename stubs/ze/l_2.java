// Stand-in for the Facebook SDK's ShareStoryFeature (obfuscated ze.l_2).
package ze;

public enum l_2 implements pe.j_2 {
    SHARE_STORY_ASSET(20170417);

    private final int minVersion;

    l_2(int minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public String getAction() {
        return "com.facebook.platform.action.request.SHARE_STORY";
    }

    @Override
    public int getMinVersion() {
        return minVersion;
    }
}
