/*
 * Pairs the ordinary and the pinned conversation lists returned together as one result.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.bean;

import java.util.ArrayList;
import java.util.List;

public class ConversationResult {
  public List<WraperConversation> conversations;
  public List<WraperConversation> pinnedConversations;

  public ConversationResult(
      ArrayList<WraperConversation> conversations,
      ArrayList<WraperConversation> pinnedConversations) {
    // The given lists are stored as passed, not copied.
    this.conversations = conversations;
    this.pinnedConversations = pinnedConversations;
  }
}
