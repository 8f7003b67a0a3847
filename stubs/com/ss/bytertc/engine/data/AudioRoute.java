// Stand-in for the Volcengine RTC SDK (AudioRoute).
package com.ss.bytertc.engine.data;

public class AudioRoute {
}
