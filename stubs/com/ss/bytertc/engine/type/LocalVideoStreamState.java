// Stand-in for the Volcengine RTC SDK (LocalVideoStreamState).
package com.ss.bytertc.engine.type;

public class LocalVideoStreamState {
}
