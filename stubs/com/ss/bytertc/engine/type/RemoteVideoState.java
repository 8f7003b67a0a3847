// Stand-in for the Volcengine RTC SDK (RemoteVideoState).
package com.ss.bytertc.engine.type;

public class RemoteVideoState {
}
