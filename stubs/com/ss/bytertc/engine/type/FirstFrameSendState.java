// Stand-in for the Volcengine RTC SDK (FirstFrameSendState).
package com.ss.bytertc.engine.type;

public class FirstFrameSendState {
}
