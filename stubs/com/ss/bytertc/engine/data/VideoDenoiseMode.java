// Stand-in for the Volcengine RTC SDK (VideoDenoiseMode).
package com.ss.bytertc.engine.data;

public class VideoDenoiseMode {
}
