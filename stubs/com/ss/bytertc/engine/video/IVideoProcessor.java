// Stand-in for the Volcengine RTC SDK (IVideoProcessor).
package com.ss.bytertc.engine.video;

public abstract class IVideoProcessor {
    public abstract VideoFrame processVideoFrame(VideoFrame frame);
}
