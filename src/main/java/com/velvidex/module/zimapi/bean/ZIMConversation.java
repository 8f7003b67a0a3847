package com.velvidex.module.zimapi.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

/** A conversation with the alias name its peer has in the local contacts. */
public class ZIMConversation {
    public String aliasName;
    public V2TIMConversation conversation;

    public ZIMConversation(String aliasName, V2TIMConversation conversation) {
        this.aliasName = aliasName;
        this.conversation = conversation;
    }
}
