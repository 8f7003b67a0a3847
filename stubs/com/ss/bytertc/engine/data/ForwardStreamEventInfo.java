// Stand-in for the Volcengine RTC SDK (ForwardStreamEventInfo).
package com.ss.bytertc.engine.data;

public class ForwardStreamEventInfo {
}
