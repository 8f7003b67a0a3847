// Stand-in for the Volcengine RTC SDK (NetworkQualityStats).
package com.ss.bytertc.engine.type;

public class NetworkQualityStats {
}
