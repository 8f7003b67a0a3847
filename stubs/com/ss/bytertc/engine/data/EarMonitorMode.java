// Stand-in for the Volcengine RTC SDK (EarMonitorMode).
package com.ss.bytertc.engine.data;

public enum EarMonitorMode {
    EAR_MONITOR_MODE_OFF, EAR_MONITOR_MODE_ON
}
