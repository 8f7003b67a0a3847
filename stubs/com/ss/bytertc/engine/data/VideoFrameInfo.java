// Stand-in for the Volcengine RTC SDK (VideoFrameInfo).
package com.ss.bytertc.engine.data;

public class VideoFrameInfo {
    public int width;
    public int height;
}
