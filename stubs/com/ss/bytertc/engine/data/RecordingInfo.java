// Stand-in for the Volcengine RTC SDK (RecordingInfo).
package com.ss.bytertc.engine.data;

public class RecordingInfo {
}
