// Stand-in for the Volcengine RTC SDK (RTCStream).
package com.ss.bytertc.engine;

public class RTCStream {
}
