// Stand-in for Tencent Mars com.tencent.mars.BaseEvent (native event hooks of the Mars AAR): counts the events it is told of.
package com.tencent.mars;

public class BaseEvent {
    public static volatile int networkChangeCount;

    public static void onNetworkChangeEvent() {
        networkChangeCount++;
    }
}
