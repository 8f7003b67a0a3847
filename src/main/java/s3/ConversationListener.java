/*
 * Receives conversation changes, which carry a ZIMConversationResult, and the start, finish and
 * failure of syncing with the server.
 */
package s3;

import com.velvidex.module.zimapi.bean.ZIMConversationResult;

/** Conversation changes and server-sync progress of the conversation controller. */
public interface ConversationListener {
    void onConversationChanged(ZIMConversationResult conversationResult);

    void onCountsChanged(int firstCount, int secondCount);

    void onConversationRelationChange();

    void onNewConversation(ZIMConversationResult conversationResult);

    void onSyncServerStart();

    void onSyncServerFinish();

    void onSyncServerFailed();
}
