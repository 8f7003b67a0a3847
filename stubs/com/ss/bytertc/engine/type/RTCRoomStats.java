// Stand-in for the Volcengine RTC SDK (RTCRoomStats).
package com.ss.bytertc.engine.type;

public class RTCRoomStats {
}
