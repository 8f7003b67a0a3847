// Stand-in for the Volcengine RTC SDK (RemoteAudioState).
package com.ss.bytertc.engine.data;

public class RemoteAudioState {
}
