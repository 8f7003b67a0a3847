// Stand-in for Tencent Mars com.tencent.mars.BaseEvent (native event hooks of the Mars AAR): counts the events it is told of and remembers the last foreground state.
package com.tencent.mars;

public class BaseEvent {
    public static volatile int networkChangeCount;
    public static volatile boolean foreground;

    public static void onNetworkChangeEvent() {
        networkChangeCount++;
    }

    public static void onForegroundEvent(boolean isForeground) {
        foreground = isForeground;
    }
}
