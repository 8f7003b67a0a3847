// Stand-in for the Volcengine RTC SDK (MuteState).
package com.ss.bytertc.engine.data;

public class MuteState {
}
