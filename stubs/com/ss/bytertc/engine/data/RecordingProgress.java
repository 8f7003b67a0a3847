// Stand-in for the Volcengine RTC SDK (RecordingProgress).
package com.ss.bytertc.engine.data;

public class RecordingProgress {
}
