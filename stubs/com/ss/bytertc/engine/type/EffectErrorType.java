// Stand-in for the Volcengine RTC SDK (EffectErrorType).
package com.ss.bytertc.engine.type;

public class EffectErrorType {
}
