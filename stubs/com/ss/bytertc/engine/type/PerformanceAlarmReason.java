// Stand-in for the Volcengine RTC SDK (PerformanceAlarmReason).
package com.ss.bytertc.engine.type;

public class PerformanceAlarmReason {
}
