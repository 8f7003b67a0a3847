// Stand-in for the Volcengine RTC SDK (VideoPixelFormat).
package com.ss.bytertc.engine.data;

public enum VideoPixelFormat {
    TEXTURE_2D
}
