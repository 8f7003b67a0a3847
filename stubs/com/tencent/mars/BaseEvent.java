// Stand-in for Tencent Mars' com.tencent.mars.BaseEvent (native STN events): remembers the last foreground state and counts network changes.
package com.tencent.mars;

public class BaseEvent {
    public static volatile boolean foreground;
    public static volatile int networkChanges;

    public static void onForegroundEvent(boolean isForeground) {
        foreground = isForeground;
    }

    public static void onNetworkChangeEvent() {
        networkChanges++;
    }
}
