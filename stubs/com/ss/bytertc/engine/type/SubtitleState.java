// Stand-in for the Volcengine RTC SDK (SubtitleState).
package com.ss.bytertc.engine.type;

public class SubtitleState {
}
