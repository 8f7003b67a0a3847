// Stand-in for the Volcengine RTC SDK (SetRoomExtraInfoResult).
package com.ss.bytertc.engine.type;

public class SetRoomExtraInfoResult {
}
