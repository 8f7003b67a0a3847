// Stand-in for the Volcengine RTC SDK (SourceWantedData).
package com.ss.bytertc.engine.type;

public class SourceWantedData {
}
