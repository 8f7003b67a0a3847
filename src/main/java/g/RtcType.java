package g;

/**
 * The RTC backend a room runs on: PRIMARY is Tencent TRTC, SECONDARY is Volcengine RTC. code() is
 * the number Dart sends as rtcType / sdkType.
 */
public enum RtcType {
    PRIMARY(1),
    SECONDARY(2);

    private final int code;

    RtcType(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
