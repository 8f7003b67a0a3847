package com.velvidex.module.zimapi.bean;

/** A user as the IM layer knows them. */
public class ZIMUserProfile {
    public long id;
    public int gender;
    public String name;
    public String aliasName;
    public String faceIcon;
    public String signature;
    /** -1 blacklisted, 0 none, 1 followed, 2 friend (both follow), 5 fan. */
    public int friendType;
}
