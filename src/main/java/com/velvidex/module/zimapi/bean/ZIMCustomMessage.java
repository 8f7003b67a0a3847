package com.velvidex.module.zimapi.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A message with a custom element (style 258). */
public class ZIMCustomMessage extends ZIMMessage {
    public ZIMCustomMessage(V2TIMMessage msg) {
        super(msg);
    }
}
