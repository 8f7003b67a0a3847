/*
 * Plain holder for one speaker's volume report with public fields; the no-argument constructor
 * lets a caller fill them one by one, and the other sets all four at once.
 */
package com.sytetor.rtc.rtc_live_video_plugin.base;

public class RtcAudioVolumeInfo {
    /*
     *远端用户的 ID。值为 0 时，代表本地用户的音量
     */
    public int uid;

    /*
     *对应 uid 的说话音量
     */
    public int volume;

    /*
     * 本地用户的语音活动状态。
     * 1：本地用户正在说话。
     * 0：本地用户没有说话
     */
    public int vad;

    /*
     * 本地用户的音频基频，单位为 Hz。
     * */
    public double voicePitch;

    public RtcAudioVolumeInfo() {
    }

    public RtcAudioVolumeInfo(int uid, int volume, int vad, double voicePitch) {
        this.uid = uid;
        this.volume = volume;
        this.vad = vad;
        this.voicePitch = voicePitch;
    }
}
