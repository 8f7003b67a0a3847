// Stand-in for the Volcengine RTC SDK (ForwardStreamStateInfo).
package com.ss.bytertc.engine.data;

public class ForwardStreamStateInfo {
}
