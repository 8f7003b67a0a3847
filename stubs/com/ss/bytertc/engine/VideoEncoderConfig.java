// Stand-in for the Volcengine RTC SDK (VideoEncoderConfig).
package com.ss.bytertc.engine;

public class VideoEncoderConfig {
    public enum EncoderPreference { MAINTAIN_FRAMERATE }

    public int width;
    public int height;
    public int frameRate;
    public int minBitrate;
    public int maxBitrate;
    public EncoderPreference encodePreference;
}
