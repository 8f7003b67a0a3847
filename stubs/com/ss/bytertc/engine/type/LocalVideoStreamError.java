// Stand-in for the Volcengine RTC SDK (LocalVideoStreamError).
package com.ss.bytertc.engine.type;

public class LocalVideoStreamError {
}
