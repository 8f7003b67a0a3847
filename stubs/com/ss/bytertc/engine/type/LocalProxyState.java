// Stand-in for the Volcengine RTC SDK (LocalProxyState).
package com.ss.bytertc.engine.type;

public class LocalProxyState {
}
