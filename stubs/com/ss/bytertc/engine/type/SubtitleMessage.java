// Stand-in for the Volcengine RTC SDK (SubtitleMessage).
package com.ss.bytertc.engine.type;

public class SubtitleMessage {
}
