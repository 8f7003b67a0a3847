// Stand-in for the Volcengine RTC SDK (AudioDumpStatus).
package com.ss.bytertc.engine.type;

public class AudioDumpStatus {
}
