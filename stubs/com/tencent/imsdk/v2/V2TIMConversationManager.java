// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    static final V2TIMConversationManager instance = new V2TIMConversationManager();

    /** owner -> conversation id -> conversation. */
    private final Map<String, Map<String, V2TIMConversation>> conversations = new LinkedHashMap<>();
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();

    private V2TIMManager server() { return V2TIMManager.getInstance(); }

    private Map<String, V2TIMConversation> of(String owner) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    void touched(String owner, String peer, boolean incoming) {
        String id = "c2c_" + peer;
        V2TIMConversation conversation = of(owner).get(id);
        boolean isNew = conversation == null;
        if (isNew) {
            conversation = new V2TIMConversation();
            conversation.conversationID = id;
            conversation.userID = peer;
            of(owner).put(id, conversation);
        }
        List<V2TIMMessage> thread = server().thread(owner, peer);
        conversation.lastMessage = thread.isEmpty() ? null : thread.get(thread.size() - 1);
        if (incoming) {
            conversation.unreadCount++;
        }
        for (V2TIMConversationListener l : new ArrayList<>(listeners)) {
            if (isNew) {
                l.onNewConversation(Collections.singletonList(conversation));
            } else {
                l.onConversationChanged(Collections.singletonList(conversation));
            }
        }
    }

    void cleared(String owner, String peer) {
        V2TIMConversation conversation = of(owner).get("c2c_" + peer);
        if (conversation != null) {
            conversation.lastMessage = null;
            conversation.unreadCount = 0;
        }
    }

    void read(String owner, String peer) {
        V2TIMConversation conversation = of(owner).get("c2c_" + peer);
        if (conversation != null) {
            conversation.unreadCount = 0;
        }
    }

    /** Newest last message first; nextSeq is the index to continue from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager server = server();
        server.calls.add("getConversationList " + nextSeq + " " + count);
        // Every callback runs at once on the caller's thread here; the IM SDK delivers its
        // callbacks asynchronously instead.
        if (server.loginUser == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>(of(server.loginUser).values());
        all.sort((a, b) -> Long.compare(time(b), time(a)));
        // Here nextSeq is a plain list index and the next one handed back is the end index,
        // whereas the SDK's nextSeq is a cursor that callers only pass back.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    private static long time(V2TIMConversation c) {
        return c.lastMessage == null ? 0 : c.lastMessage.timestamp;
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager server = server();
        server.calls.add("getConversation " + conversationID);
        if (server.loginUser == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = of(server.loginUser).get(conversationID);
        if (conversation == null) {
            callback.onError(6004, "conversation not found");
        } else {
            callback.onSuccess(conversation);
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager server = server();
        server.calls.add("deleteConversation " + conversationID);
        if (server.loginUser == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation removed = of(server.loginUser).remove(conversationID);
        if (removed != null) {
            server.thread(server.loginUser, removed.userID).clear();
        }
        callback.onSuccess();
    }
}
