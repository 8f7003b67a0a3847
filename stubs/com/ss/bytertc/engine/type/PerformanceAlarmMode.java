// Stand-in for the Volcengine RTC SDK (PerformanceAlarmMode).
package com.ss.bytertc.engine.type;

public class PerformanceAlarmMode {
}
