// Stand-in for the Volcengine RTC SDK (AudioMixingState).
package com.ss.bytertc.engine.data;

public class AudioMixingState {
}
