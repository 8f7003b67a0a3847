// Stand-in for the Volcengine RTC SDK (SysStats).
package com.ss.bytertc.engine;

public class SysStats {
}
