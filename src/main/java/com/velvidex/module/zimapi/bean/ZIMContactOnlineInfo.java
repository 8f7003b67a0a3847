package com.velvidex.module.zimapi.bean;

/** Whether a contact is online. */
public class ZIMContactOnlineInfo {
    public long uid;
    public boolean online;
}
