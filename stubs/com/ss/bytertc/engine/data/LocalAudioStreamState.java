// Stand-in for the Volcengine RTC SDK (LocalAudioStreamState).
package com.ss.bytertc.engine.data;

public class LocalAudioStreamState {
}
