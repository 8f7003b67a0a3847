// Stand-in for the Volcengine RTC SDK (UserInfo).
package com.ss.bytertc.engine;

public class UserInfo {
    private final String uid;

    public UserInfo(String uid, String extraInfo) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
