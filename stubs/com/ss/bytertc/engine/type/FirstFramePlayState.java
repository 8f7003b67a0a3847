// Stand-in for the Volcengine RTC SDK (FirstFramePlayState).
package com.ss.bytertc.engine.type;

public class FirstFramePlayState {
}
