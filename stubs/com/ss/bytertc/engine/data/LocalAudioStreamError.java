// Stand-in for the Volcengine RTC SDK (LocalAudioStreamError).
package com.ss.bytertc.engine.data;

public class LocalAudioStreamError {
}
