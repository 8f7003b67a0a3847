// Stand-in for the Volcengine RTC SDK (LocalStreamStats).
package com.ss.bytertc.engine.type;

public class LocalStreamStats {
    public LocalVideoStats videoStats = new LocalVideoStats();
}
