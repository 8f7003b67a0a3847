/*
 * Implements the conversation service mostly by forwarding to a TencentConverstaionCtrlImpl. The
 * exception is clearConversation, which first clears server-side messages using the friend id
 * parsed out of the conversation id, and only then clears the conversation locally.
 */
package com.velvidex.module.zimimpl.mgr.ctrl;

import android.os.Handler;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.velvidex.module.zimapi.bean.ZIMConversation;
import com.velvidex.module.zimapi.bean.ZIMConversationResult;
import com.velvidex.module.zimimpl.ZIMManager;
import com.velvidex.module.zimimpl.core.tencent.TencentConverstaionCtrlImpl;

import r3.IMConversationService;

import s3.ConversationListener;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

public class ZIMConversationCtrl implements IMConversationService {
    public TencentConverstaionCtrlImpl tencentConversationImpl;

    public ZIMConversationCtrl(Handler handler){
        this.tencentConversationImpl = new TencentConverstaionCtrlImpl();
    }

    @Override
    public void addListener(ConversationListener conversationListener) {
        this.tencentConversationImpl.addListener(conversationListener);
    }

    @Override
    public void getConversationList(long nextConversationCount, int count, ZIMResultCallback<ZIMConversationResult> resultCallback) {
        this.tencentConversationImpl.getConversationList(nextConversationCount, count, resultCallback);
    }

    @Override
    public void clearConversation(final String conversationId, final ZIMActionCallback callback) {
        L.info("zimsdk","clearConversation conversationID:%s",conversationId);
        // An empty or null id returns at once, and the callback is never called.
        if(TextUtils.isEmpty(conversationId)){
            return;
        }
        // 获取会话id中的好友id
        long friendID = 0L;
        // The prefix is removed wherever it occurs and the rest is parsed as a long, so
        // "c2c_10086" gives 10086. A non-numeric remainder makes Long.parseLong throw
        // NumberFormatException, and an id with neither prefix leaves friendID at 0.
        if (conversationId.contains("c2c_")) {
            String temp = conversationId.replace("c2c_","");
            friendID = Long.parseLong(temp);
        } else if (conversationId.contains("group_")) {
            String temp = conversationId.replace("group_","");
            friendID = Long.parseLong(temp);
        }

        // 先清除服务器消息
        ZIMManager.getInstance().getBaseMgr().getMessageService().deleteMessages(friendID, new ZIMActionCallback() {
            @Override
            public void onSuccess() {
                tencentConversationImpl.clearConversation(conversationId, callback);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void queryConversation(String conversationId, ZIMResultCallback<ZIMConversation> zegoZIMConversationCallback) {
        this.tencentConversationImpl.queryConversation(conversationId, zegoZIMConversationCallback);
    }

    @Override
    public void deleteConversation(String conversationId, ZIMActionCallback zegoZIMActionCallback) {
        this.tencentConversationImpl.deleteConversation(conversationId, zegoZIMActionCallback);
    }

    public void reLoadConversation() {
        this.tencentConversationImpl.reLoadConversation();
    }
}
