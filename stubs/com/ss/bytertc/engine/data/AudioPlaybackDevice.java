// Stand-in for the Volcengine RTC SDK (AudioPlaybackDevice).
package com.ss.bytertc.engine.data;

public class AudioPlaybackDevice {
}
