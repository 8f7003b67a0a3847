// Stand-in for the Volcengine RTC SDK (DataMessageSourceType).
package com.ss.bytertc.engine.data;

public class DataMessageSourceType {
}
