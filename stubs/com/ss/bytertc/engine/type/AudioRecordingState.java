// Stand-in for the Volcengine RTC SDK (AudioRecordingState).
package com.ss.bytertc.engine.type;

public class AudioRecordingState {
}
