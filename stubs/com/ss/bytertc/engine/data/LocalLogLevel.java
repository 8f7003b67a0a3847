// Stand-in for the Volcengine RTC SDK (LocalLogLevel).
package com.ss.bytertc.engine.data;

public enum LocalLogLevel {
    INFO
}
