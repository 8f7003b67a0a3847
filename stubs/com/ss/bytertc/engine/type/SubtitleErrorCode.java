// Stand-in for the Volcengine RTC SDK (SubtitleErrorCode).
package com.ss.bytertc.engine.type;

public class SubtitleErrorCode {
}
