package com.telriren.android;

// Session fields HttpReporter.buildPayload puts at the head of every uploaded log batch.
public class LogEntry {
    public String sessionId;
    public String deviceId;
    public long timestamp;
    public String eventName;
    public String pageName;
    public String userId;
    public String appVersion;
}
