/*
 * Carries a page of conversations as three lists handed in by the caller, plus a flag for whether
 * the listing has reached its end.
 */
package com.velvidex.module.zimapi.bean;

import java.util.List;

/** One page of conversations, split by whether the peer is a friend. */
public class ZIMConversationResult {
    public List<ZIMConversation> conversationList;
    public List<ZIMConversation> friendConversationList;
    public List<ZIMConversation> strangeConversationList;
    /**
     * The constructor does not set this, so it stays false until a caller sets it.
     */
    public boolean isFinish;

    /**
     * All three lists are stored as given, without copying or checking for null.
     */
    public ZIMConversationResult(List<ZIMConversation> conversationList, List<ZIMConversation> friendConversationList,
                                 List<ZIMConversation> strangeConversationList) {
        this.conversationList = conversationList;
        this.friendConversationList = friendConversationList;
        this.strangeConversationList = strangeConversationList;
    }
}
