// Stand-in for the Volcengine RTC SDK (AudioDeviceType).
package com.ss.bytertc.engine.type;

public class AudioDeviceType {
}
