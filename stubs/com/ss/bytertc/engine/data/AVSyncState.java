// Stand-in for the Volcengine RTC SDK (AVSyncState).
package com.ss.bytertc.engine.data;

public class AVSyncState {
}
