// Stand-in for the Volcengine RTC SDK (LogUtil).
package com.ss.bytertc.engine.utils;

public class LogUtil {
    public enum LogLevel { INFO }
}
