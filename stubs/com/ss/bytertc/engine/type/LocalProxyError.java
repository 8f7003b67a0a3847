// Stand-in for the Volcengine RTC SDK (LocalProxyError).
package com.ss.bytertc.engine.type;

public class LocalProxyError {
}
