/*
 * Pairs the peer's id with the receipt time, both set once by the constructor.
 */
package com.velvidex.module.zimapi.bean;

/** A peer's read receipt. */
public class ZIMMessageReceipt {
    public String userID;
    public long timestamp;

    public ZIMMessageReceipt(String userID, long timestamp) {
        this.userID = userID;
        this.timestamp = timestamp;
    }
}
