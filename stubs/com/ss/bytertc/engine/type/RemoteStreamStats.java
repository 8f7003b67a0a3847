// Stand-in for the Volcengine RTC SDK (RemoteStreamStats).
package com.ss.bytertc.engine.type;

public class RemoteStreamStats {
    public RemoteVideoStats videoStats = new RemoteVideoStats();
}
