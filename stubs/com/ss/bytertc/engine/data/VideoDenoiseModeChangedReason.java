// Stand-in for the Volcengine RTC SDK (VideoDenoiseModeChangedReason).
package com.ss.bytertc.engine.data;

public class VideoDenoiseModeChangedReason {
}
