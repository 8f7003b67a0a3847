package com.velvidex.module.zimapi.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/** An IM message wrapping the SDK's message, with the style it is shown in. */
public class ZIMMessage {
    public V2TIMMessage msg;
    private int viewStyleType;
    private String nickName;

    public ZIMMessage(V2TIMMessage msg) {
        this.msg = msg;
    }

    public V2TIMMessage getMsg() { return msg; }
    public String getSender() { return msg.getSender(); }
    public String getMsgID() { return msg.getMsgID(); }
    public int getViewStyleType() { return viewStyleType; }
    public void setViewStyleType(int viewStyleType) { this.viewStyleType = viewStyleType; }
    public String getNickName() { return nickName; }
}
