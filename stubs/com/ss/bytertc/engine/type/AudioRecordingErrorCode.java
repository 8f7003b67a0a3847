// Stand-in for the Volcengine RTC SDK (AudioRecordingErrorCode).
package com.ss.bytertc.engine.type;

public class AudioRecordingErrorCode {
}
