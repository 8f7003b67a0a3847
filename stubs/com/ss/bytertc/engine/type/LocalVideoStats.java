// Stand-in for the Volcengine RTC SDK (LocalVideoStats).
package com.ss.bytertc.engine.type;

public class LocalVideoStats {
    public int encodedFrameWidth;
    public int encodedFrameHeight;
}
