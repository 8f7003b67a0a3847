// Stand-in for the Volcengine RTC SDK (SEIStreamUpdateEvent).
package com.ss.bytertc.engine.type;

public class SEIStreamUpdateEvent {
}
