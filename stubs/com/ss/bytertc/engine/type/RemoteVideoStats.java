// Stand-in for the Volcengine RTC SDK (RemoteVideoStats).
package com.ss.bytertc.engine.type;

public class RemoteVideoStats {
    public int width;
    public int height;
}
