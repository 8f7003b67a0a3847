// Stand-in for the Volcengine RTC SDK (RemoteAudioStateChangeReason).
package com.ss.bytertc.engine.data;

public class RemoteAudioStateChangeReason {
}
