// Stand-in for the Volcengine RTC SDK (RenderError).
package com.ss.bytertc.engine.type;

public class RenderError {
}
