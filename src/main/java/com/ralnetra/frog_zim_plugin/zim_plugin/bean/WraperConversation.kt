/*
 * Pairs a conversation identifier, which may be null, with its V2TIMConversation.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.bean

import com.tencent.imsdk.v2.V2TIMConversation

class WraperConversation(
    @JvmField var conversationId: String?,
    @JvmField var conversation: V2TIMConversation
)
