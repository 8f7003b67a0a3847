// Stand-in for the Volcengine RTC SDK (VideoCaptureConfig).
package com.ss.bytertc.engine.video;

public class VideoCaptureConfig {
    public enum CapturePreference { AUTO }

    public CapturePreference capturePreference;
    public int width;
    public int height;
    public int frameRate;
}
