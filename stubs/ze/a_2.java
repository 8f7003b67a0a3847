// Stand-in for the Facebook SDK's CameraEffectFeature (obfuscated ze.a_2).
package ze;

public enum a_2 implements pe.j_2 {
    SHARE_CAMERA_EFFECT(20170417);

    private final int minVersion;

    a_2(int minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public String getAction() {
        return "com.facebook.platform.action.request.CAMERA_EFFECT";
    }

    @Override
    public int getMinVersion() {
        return minVersion;
    }
}
