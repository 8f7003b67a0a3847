// Stand-in for the Volcengine RTC SDK (RTCLogConfig).
package com.ss.bytertc.engine.data;

public class RTCLogConfig {
    public final String logPath;

    public RTCLogConfig(LocalLogLevel level, String logPath, int logFileSize, String logFilenamePrefix) {
        this.logPath = logPath;
    }
}
