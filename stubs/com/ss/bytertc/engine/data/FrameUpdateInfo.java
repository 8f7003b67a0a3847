// Stand-in for the Volcengine RTC SDK (FrameUpdateInfo).
package com.ss.bytertc.engine.data;

public class FrameUpdateInfo {
}
