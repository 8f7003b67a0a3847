// Stand-in for the Volcengine RTC SDK (NetworkDetectionStopReason).
package com.ss.bytertc.engine.type;

public class NetworkDetectionStopReason {
}
