// Stand-in for the Volcengine RTC SDK (VideoDeviceType).
package com.ss.bytertc.engine.type;

public class VideoDeviceType {
}
