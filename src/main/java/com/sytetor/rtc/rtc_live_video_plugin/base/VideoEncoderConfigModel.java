/*
 * Mutable holder of local video encoding settings that starts at 640x360, 15 fps, bitrate 0 and
 * mirror mode 0. Callers overwrite the fields through setters and read them back through getters,
 * and toString prints all five values on one line.
 */
package com.sytetor.rtc.rtc_live_video_plugin.base;

public class VideoEncoderConfigModel {
    //设置本地预览视频的分辨率宽，单位为 px,默认640
    private int width = 640;
    //设置本地预览视频的分辨率高，单位为 px,默认360
    private int height = 360;
    //设置采集帧率,默认15
    private int frameRate = 15;
    // 编码码率，单位为 kbps
    private int bitrate = 0;
    //是否对发送端的视频镜像翻转。该功能仅影响当前用户看到的视频，而不影响远端用户看到的视频。 0：镜像；1：非镜像。
    private int mirrorMode = 0;

    public int getBitrate() {
        return bitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getMirrorMode() {
        return mirrorMode;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Setters store values exactly as given with no range check, so zero or negative sizes or
     * rates, or unlisted mirror modes, pass through unchanged.
     */
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMirrorMode(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "VideoEncoderConfigModel{" +
                "width=" + width +
                ", height=" + height +
                ", frameRate=" + frameRate +
                ", bitrate=" + bitrate +
                ", mirrorMode=" + mirrorMode +
                '}';
    }
}
