// Stand-in for the Volcengine RTC SDK (StreamRemoveReason).
package com.ss.bytertc.engine.type;

public class StreamRemoveReason {
}
