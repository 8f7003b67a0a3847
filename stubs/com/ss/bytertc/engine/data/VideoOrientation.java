// Stand-in for the Volcengine RTC SDK (VideoOrientation).
package com.ss.bytertc.engine.data;

public enum VideoOrientation {
    ADAPTIVE, PORTRAIT, LANDSCAPE
}
