// Stand-in for the Volcengine RTC SDK (EchoTestResult).
package com.ss.bytertc.engine.type;

public class EchoTestResult {
}
