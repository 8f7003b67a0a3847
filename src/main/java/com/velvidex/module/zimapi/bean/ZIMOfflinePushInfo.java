package com.velvidex.module.zimapi.bean;

/** Title and text of the offline push that goes with a message. */
public class ZIMOfflinePushInfo {
    public String title;
    public String desc;
}
