/*
 * Wires the IM controllers together and exposes them through the IMManager interface. The
 * constructor creates the friendship, chat message, conversation and offline push controllers on
 * one shared Handler and links the conversation controller into the friendship controller. Login
 * and logout are forwarded only to the friendship controller.
 */
package com.velvidex.module.zimimpl.mgr;

import android.content.Context;
import android.os.Handler;

import com.velvidex.module.zimapi.config.ZIMUserConfig;
import com.velvidex.module.zimimpl.mgr.ctrl.ZIMChatMessageCtrl;
import com.velvidex.module.zimimpl.mgr.ctrl.ZIMConversationCtrl;
import com.velvidex.module.zimimpl.mgr.ctrl.ZIMOfflinePushCtrl;
import com.velvidex.module.zimimpl.mgr.ctrl.friendship.ZIMFriendShipCtrl;

import r3.ContactStore;
import r3.IMConversationService;
import r3.IMFriendService;
import r3.IMManager;
import r3.IMMessageService;

public class ZIMBaseMgr implements IMManager {
    public Handler handler;
    public ContactStore listener;

    public ZIMUserConfig userConfig = new ZIMUserConfig();

    public ZIMFriendShipCtrl friendShipCtrl;    //控制关注
    public IMMessageService chatMessageCtrl;    //控制消息
    public ZIMConversationCtrl conversationCtrl;    //控制会话

    public final ZIMOfflinePushCtrl offlinePushCtrl;     //控制推送

    public ZIMBaseMgr(Handler handler, ContactStore listener) {
        this.handler = handler;
        this.listener = listener;
        // Only the friendship controller also receives the ContactStore listener; the other
        // controllers get just the handler.
        this.friendShipCtrl = new ZIMFriendShipCtrl(this.handler, this.listener);
        this.chatMessageCtrl = new ZIMChatMessageCtrl(this.handler);
        this.conversationCtrl = new ZIMConversationCtrl(this.handler);
        // This must run after conversationCtrl is assigned; moved above that line, the friendship
        // controller would be handed null.
        this.friendShipCtrl.setConversationCtrl(this.conversationCtrl);

        this.offlinePushCtrl = new ZIMOfflinePushCtrl(this.handler);

    }

    @Override
    public IMMessageService getMessageService() {
        return this.chatMessageCtrl;
    }

    @Override
    public IMConversationService getConversationService() {
        return this.conversationCtrl;
    }

    @Override
    public IMFriendService getFriendService() {
        return this.friendShipCtrl;
    }

    @Override
    public void onLogin(Context context, long newToken,
                        String pushToken) {
        // The message, conversation and push controllers get no login or logout notice from this
        // class; only the friendship controller sees the token and push token.
        friendShipCtrl.onLogin(context, newToken, pushToken);
    }

    @Override
    public void onLogout() {
        friendShipCtrl.onLogout();
    }
}
