// Stand-in for the Volcengine RTC SDK (RecordingErrorCode).
package com.ss.bytertc.engine.type;

public class RecordingErrorCode {
}
