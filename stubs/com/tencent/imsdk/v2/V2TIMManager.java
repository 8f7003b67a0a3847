// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps what it was asked (calls) and the server's state in memory: per user, the C2C messages
 * with each peer and the conversations they make.
 */
public class V2TIMManager {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager instance = new V2TIMManager();

    public final List<String> calls = new ArrayList<>();
    int sdkAppID;
    String loginUser;
    final Map<String, V2TIMUserFullInfo> profiles = new LinkedHashMap<>();
    /** owner -> peer -> messages, oldest first. */
    final Map<String, Map<String, List<V2TIMMessage>>> messages = new LinkedHashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    private long nextMsgId = 1;

    public static V2TIMManager getInstance() { return instance; }

    public static V2TIMMessageManager getMessageManager() { return V2TIMMessageManager.instance; }

    public static V2TIMConversationManager getConversationManager() { return V2TIMConversationManager.instance; }

    final List<V2TIMSimpleMsgListener> simpleMsgListeners = new ArrayList<>();

    /** Starts the SDK and connects: the listener hears connecting, then connected. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        calls.add("initSDK " + sdkAppID);
        this.sdkAppID = sdkAppID;
        // Both connection events fire synchronously before initSDK returns, whereas the real SDK
        // reports them later on its own schedule.
        listener.onConnecting();
        listener.onConnectSuccess();
        return true;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.add(listener);
    }

    public void unInitSDK() {
        calls.add("unInitSDK");
        sdkAppID = 0;
        loginUser = null;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        calls.add("login " + userID);
        if (sdkAppID == 0) {
            callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userSig == null || userSig.isEmpty()) {
            callback.onError(ERR_INVALID_PARAMETERS, "userSig is empty");
            return;
        }
        // Any non-empty userSig is accepted without a server check, and the callback runs before
        // login returns, unlike the real SDK.
        loginUser = userID;
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        calls.add("logout");
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        loginUser = null;
        callback.onSuccess();
    }

    public String getLoginUser() { return loginUser; }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        calls.add("setSelfInfo " + info.getNickName());
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        info.userID = loginUser;
        profiles.put(loginUser, info);
        callback.onSuccess();
    }

    public V2TIMUserFullInfo getSelfInfo() { return loginUser == null ? null : profiles.get(loginUser); }

    List<V2TIMMessage> thread(String owner, String peer) {
        return messages.computeIfAbsent(owner, k -> new LinkedHashMap<>()).computeIfAbsent(peer, k -> new ArrayList<>());
    }

    V2TIMMessage newMessage(int elemType) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.msgID = "msg-" + (nextMsgId++);
        msg.elemType = elemType;
        msg.timestamp = System.currentTimeMillis() / 1000;
        return msg;
    }

    /** The server delivers a text message from peer to the logged-in user (as another user's send would). */
    public V2TIMMessage receiveText(String peer, String text) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        return receive(peer, msg);
    }

    /** The server delivers a custom message from peer to the logged-in user. */
    public V2TIMMessage receiveCustom(String peer, byte[] data) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data);
        return receive(peer, msg);
    }

    private V2TIMMessage receive(String peer, V2TIMMessage msg) {
        msg.sender = peer;
        msg.userID = peer;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        thread(loginUser, peer).add(msg);
        V2TIMConversationManager.instance.touched(loginUser, peer, true);
        // Only advanced listeners hear the message; those added through addSimpleMsgListener are
        // never called, though the real SDK notifies them of C2C text and custom messages.
        for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) {
            l.onRecvNewMessage(msg);
        }
        return msg;
    }
}
