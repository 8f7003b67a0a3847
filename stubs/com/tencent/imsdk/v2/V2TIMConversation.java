// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    String conversationID;
    String userID;
    V2TIMMessage lastMessage;
    int unreadCount;

    public String getConversationID() { return conversationID; }
    public int getType() { return V2TIM_C2C; }
    public String getUserID() { return userID; }
    public V2TIMMessage getLastMessage() { return lastMessage; }
    public int getUnreadCount() { return unreadCount; }
}
