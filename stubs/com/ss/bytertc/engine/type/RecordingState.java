// Stand-in for the Volcengine RTC SDK (RecordingState).
package com.ss.bytertc.engine.type;

public class RecordingState {
}
