// Stand-in for the Volcengine RTC SDK (RemoteVideoStateChangeReason).
package com.ss.bytertc.engine.type;

public class RemoteVideoStateChangeReason {
}
