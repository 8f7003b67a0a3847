// Stand-in for the Volcengine RTC SDK (VideoCanvas).
package com.ss.bytertc.engine;

public class VideoCanvas {
    public android.view.View renderView;
    public int renderMode;
}
