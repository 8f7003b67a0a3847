// Stand-in for the Volcengine RTC SDK (PublicStreamErrorCode).
package com.ss.bytertc.engine.type;

public class PublicStreamErrorCode {
}
