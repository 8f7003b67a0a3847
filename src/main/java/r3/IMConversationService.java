/*
 * Contract for the user's conversations: listing pages by sequence, querying, clearing and
 * deleting one conversation, each answering asynchronously through a callback, plus change
 * listeners.
 */
package r3;

import com.velvidex.module.zimapi.bean.ZIMConversation;
import com.velvidex.module.zimapi.bean.ZIMConversationResult;

import s3.ConversationListener;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/** The user's conversations. */
public interface IMConversationService {
    void addListener(ConversationListener conversationListener);

    void getConversationList(long nextSeq, int count, ZIMResultCallback<ZIMConversationResult> resultCallback);

    void clearConversation(String conversationId, ZIMActionCallback callback);

    void queryConversation(String conversationId, ZIMResultCallback<ZIMConversation> callback);

    void deleteConversation(String conversationId, ZIMActionCallback callback);
}
