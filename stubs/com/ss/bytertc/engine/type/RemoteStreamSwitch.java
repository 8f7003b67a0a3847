// Stand-in for the Volcengine RTC SDK (RemoteStreamSwitch).
package com.ss.bytertc.engine.type;

public class RemoteStreamSwitch {
}
