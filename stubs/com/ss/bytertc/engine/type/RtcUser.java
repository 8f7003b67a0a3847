// Stand-in for the Volcengine RTC SDK (RtcUser).
package com.ss.bytertc.engine.type;

public class RtcUser {
}
