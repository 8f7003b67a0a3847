// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    /**
     * IDs come from a per-process counter as "msg-N", not from the real SDK's own generator.
     */
    String msgID;
    String sender;
    String userID;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean isPeerRead;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;

    public String getMsgID() { return msgID; }
    public String getSender() { return sender; }
    public String getUserID() { return userID; }
    public long getTimestamp() { return timestamp; }
    public int getStatus() { return status; }
    public boolean isPeerRead() { return isPeerRead; }
    public int getElemType() { return elemType; }
    public V2TIMTextElem getTextElem() { return textElem; }
    public V2TIMCustomElem getCustomElem() { return customElem; }
    public V2TIMImageElem getImageElem() { return imageElem; }
    public V2TIMSoundElem getSoundElem() { return soundElem; }
}
