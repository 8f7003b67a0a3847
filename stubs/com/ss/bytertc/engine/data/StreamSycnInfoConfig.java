// Stand-in for the Volcengine RTC SDK (StreamSycnInfoConfig).
package com.ss.bytertc.engine.data;

public class StreamSycnInfoConfig {
    public enum SyncInfoStreamType { SYNC_INFO_STREAM_TYPE_AUDIO }
}
