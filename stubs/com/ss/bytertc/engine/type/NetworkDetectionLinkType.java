// Stand-in for the Volcengine RTC SDK (NetworkDetectionLinkType).
package com.ss.bytertc.engine.type;

public class NetworkDetectionLinkType {
}
