// Stand-in for the Volcengine RTC SDK (HardwareEchoDetectionResult).
package com.ss.bytertc.engine.type;

public class HardwareEchoDetectionResult {
}
