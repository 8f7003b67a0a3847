// Stand-in for the Volcengine RTC SDK (DeadLockMsg).
package com.ss.bytertc.engine.data;

public class DeadLockMsg {
}
