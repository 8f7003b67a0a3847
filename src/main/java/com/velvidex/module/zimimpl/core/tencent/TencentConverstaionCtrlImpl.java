/*
 * Wraps the V2TIM conversation manager. The constructor registers one SDK listener; each batch it
 * pushes is split and handed to every registered ConversationListener. split looks up each
 * conversation's peer in the friendship controller, which it reaches through the ZIMManager
 * singleton. A peer it finds is both the source of the alias and what puts the conversation among
 * friends rather than strangers. getConversationList pages the SDK list by calling itself again
 * with the next sequence.
 */
package com.velvidex.module.zimimpl.core.tencent;

import com.dalvenix.core.log.L;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.velvidex.module.zimapi.bean.ZIMConversation;
import com.velvidex.module.zimapi.bean.ZIMConversationResult;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimimpl.ZIMManager;
import com.velvidex.module.zimimpl.mgr.ctrl.friendship.ZIMFriendShipCtrl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import s3.ConversationListener;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/**
 * Adapts the V2TIM conversation manager: conversations come split into friends' and strangers'
 * (by the friendship controller's contacts), each with the alias name of its peer.
 */
public class TencentConverstaionCtrlImpl {
    /**
     * Iteration works on a snapshot, so a listener added during a dispatch misses that event but
     * does not break the loop.
     */
    public final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();

    public TencentConverstaionCtrlImpl() {
        // Each instance registers its own SDK listener, so every instance built delivers pushed
        // batches to its own listeners.
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                // Pushed batches are not paged, so their result is always marked finished.
                ZIMConversationResult result = split(conversationList, true);
                for (ConversationListener listener : listeners) {
                    listener.onNewConversation(result);
                }
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                ZIMConversationResult result = split(conversationList, true);
                for (ConversationListener listener : listeners) {
                    listener.onConversationChanged(result);
                }
            }
        });
    }

    public void addListener(ConversationListener listener) {
        listeners.add(listener);
    }

    private static ZIMFriendShipCtrl friends() {
        return ZIMManager.getInstance().getBaseMgr().friendShipCtrl;
    }

    /**
     * A null or non-numeric id gives 0, since Long.parseLong throws NumberFormatException for
     * both: "10086" gives 10086, "admin" gives 0.
     */
    private static long parseUid(String userId) {
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The alias is null when the peer is not a local contact, so callers must handle a
     * conversation with no alias.
     */
    private static ZIMConversation wrap(V2TIMConversation c) {
        ZIMUserProfile peer = friends().searchLocalContactById(parseUid(c.getUserID()));
        return new ZIMConversation(peer == null ? null : peer.getAliasName(), c);
    }

    /**
     * Order is kept, and each conversation goes into all plus exactly one of the other two lists:
     * three conversations with one friend give lists of 3, 1 and 2.
     */
    ZIMConversationResult split(List<V2TIMConversation> list, boolean finished) {
        List<ZIMConversation> all = new ArrayList<>();
        List<ZIMConversation> friendList = new ArrayList<>();
        List<ZIMConversation> strangers = new ArrayList<>();
        for (V2TIMConversation c : list) {
            ZIMConversation conversation = wrap(c);
            all.add(conversation);
            if (friends().isFriend(parseUid(c.getUserID()))) {
                friendList.add(conversation);
            } else {
                strangers.add(conversation);
            }
        }
        ZIMConversationResult result = new ZIMConversationResult(all, friendList, strangers);
        result.isFinish = finished;
        return result;
    }

    /** Pages through the SDK's list from nextSeq, count at a time, one callback per page. */
    public void getConversationList(final long nextSeq, final int count, final ZIMResultCallback<ZIMConversationResult> callback) {
        // Pages go out one after another, and only the last has isFinish true, so callers must add
        // pages up rather than replace them. An error ends the paging after any earlier pages were
        // already delivered, and count stays the same on every page.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult page) {
                callback.onSuccess(split(page.getConversationList(), page.isFinished()));
                if (!page.isFinished()) {
                    // The next request goes out only after the current page has been delivered, so
                    // pages reach the callback in order.
                    getConversationList(page.getNextSeq(), count, callback);
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** The C2C conversation with the user userId. */
    public void queryConversation(String userId, final ZIMResultCallback<ZIMConversation> callback) {
        // The SDK's id for a one-to-one conversation is the prefix plus the user id: user 10086
        // gives "c2c_10086".
        V2TIMManager.getConversationManager().getConversation("c2c_" + userId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation c) {
                callback.onSuccess(wrap(c));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Removes the conversation and its messages from the SDK. */
    public void clearConversation(String conversationId, ZIMActionCallback callback) {
        // Makes the same SDK call as deleteConversation, so the two behave the same.
        deleteConversation(conversationId, callback);
    }

    public void deleteConversation(String conversationId, final ZIMActionCallback callback) {
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The callback may be null; then the outcome is not reported.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** The friend relations changed, so listeners split the conversations again. */
    public void reLoadConversation() {
        // Nothing is fetched here; each listener must reload and split its conversations itself.
        L.info("zimsdk", "reLoadConversation");
        for (ConversationListener listener : listeners) {
            listener.onConversationRelationChange();
        }
    }
}
