// Stand-in for the Volcengine RTC SDK (LocalProxyType).
package com.ss.bytertc.engine.type;

public class LocalProxyType {
}
