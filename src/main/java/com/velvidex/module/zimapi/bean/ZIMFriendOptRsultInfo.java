package com.velvidex.module.zimapi.bean;

/** The outcome of a friendship operation on one user. */
public class ZIMFriendOptRsultInfo {
    public int resultCode;
    public long userId;

    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public void setUserId(long userId) { this.userId = userId; }
}
