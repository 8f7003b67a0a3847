// Stand-in for the Volcengine RTC SDK (UserVisibilityChangeError).
package com.ss.bytertc.engine.type;

public class UserVisibilityChangeError {
}
