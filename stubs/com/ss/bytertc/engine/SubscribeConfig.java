// Stand-in for the Volcengine RTC SDK (SubscribeConfig).
package com.ss.bytertc.engine;

public class SubscribeConfig {
}
