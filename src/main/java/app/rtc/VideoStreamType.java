/*
 * Video stream kinds, with VST_NONE first so its ordinal is 0.
 */
package app.rtc;

public enum VideoStreamType {
    VST_NONE,VST_TENCENT, VST_AGORA, VST_YUNXIN, VST_VOLCANO, HC_PVST_TRTC
}
