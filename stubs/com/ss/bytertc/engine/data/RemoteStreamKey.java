// Stand-in for the Volcengine RTC SDK (RemoteStreamKey).
package com.ss.bytertc.engine.data;

public class RemoteStreamKey {
    public final String userId;

    public RemoteStreamKey(String roomId, String userId, StreamIndex index) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
