// Stand-in for the Volcengine RTC SDK (VideoSuperResolutionMode).
package com.ss.bytertc.engine.data;

public class VideoSuperResolutionMode {
}
