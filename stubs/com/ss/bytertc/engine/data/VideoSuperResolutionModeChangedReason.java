// Stand-in for the Volcengine RTC SDK (VideoSuperResolutionModeChangedReason).
package com.ss.bytertc.engine.data;

public class VideoSuperResolutionModeChangedReason {
}
