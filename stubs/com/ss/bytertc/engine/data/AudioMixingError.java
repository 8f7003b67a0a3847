// Stand-in for the Volcengine RTC SDK (AudioMixingError).
package com.ss.bytertc.engine.data;

public class AudioMixingError {
}
