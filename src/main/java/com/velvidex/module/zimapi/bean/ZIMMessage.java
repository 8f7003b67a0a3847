package com.velvidex.module.zimapi.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/** An IM message wrapping the SDK's message. */
public class ZIMMessage {
    public V2TIMMessage msg;

    public ZIMMessage(V2TIMMessage msg) {
        this.msg = msg;
    }

    public V2TIMMessage getMsg() { return msg; }
    public String getSender() { return msg.getSender(); }
    public String getMsgID() { return msg.getMsgID(); }
}
