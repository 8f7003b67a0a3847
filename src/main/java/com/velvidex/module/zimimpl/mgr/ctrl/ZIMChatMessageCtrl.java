/*
 * Implements the message service by delegating send, create, read-mark, history and listener calls
 * to a TencentMessageImpl created in the constructor. Deleting the messages for a friend id
 * instead goes to the server through the friend service's ClearPmMsgList call.
 */
package com.velvidex.module.zimimpl.mgr.ctrl;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.dalvenix.core.log.L;
import com.velvidex.module.zimapi.bean.ZIMMessage;
import com.velvidex.module.zimapi.bean.ZIMOfflinePushInfo;
import com.velvidex.module.zimimpl.core.tencent.TencentMessageImpl;
import com.velvidex.module.zimimpl.function.FriendFunction;

import java.util.List;

import app.http.TaskException;

import pb.nano.FriendExt$ClearPmMsgListReq;
import pb.nano.FriendExt$ClearPmMsgListRes;

import r3.IMMessageService;

import callback.MessageListener;
import callback.SendMessageCallback;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

public class ZIMChatMessageCtrl implements IMMessageService {
    public Handler handler;
    /**
     * A single instance is created per controller, and every forwarding method below calls that
     * same instance, so its listener and state are shared across them.
     */
    public IMMessageService tencentMessageImpl;

    public ZIMChatMessageCtrl(Handler handler){
        this.handler = handler;
        this.tencentMessageImpl = new TencentMessageImpl();
    }

    @Override
    public void setMessageListener(MessageListener msgListener) {
        this.tencentMessageImpl.setMessageListener(msgListener);
    }

    @Override
    public void markC2CMessageAsRead2(String friendId, ZIMActionCallback zegoZIMMessageCallback) {
        this.tencentMessageImpl.markC2CMessageAsRead2(friendId, zegoZIMMessageCallback);
    }

    @Override
    public String sendMessage2(ZIMMessage zimMsg, String friendId, ZIMOfflinePushInfo zimOfflinePushInfo, boolean isSmsOffline,
                               SendMessageCallback<ZIMMessage> sendMessageCallback) {
        return this.tencentMessageImpl.sendMessage2(zimMsg, friendId, zimOfflinePushInfo, isSmsOffline, sendMessageCallback);
    }

    @Override
    public ZIMMessage createCustomMessage(byte[] data) {
        return this.tencentMessageImpl.createCustomMessage(data);
    }

    @Override
    public ZIMMessage createImageMessage(String imageUri) {
        return this.tencentMessageImpl.createImageMessage(imageUri);
    }

    @Override
    public ZIMMessage createSoundMessage(String file, int duration) {
        return this.tencentMessageImpl.createSoundMessage(file, duration);
    }

    @Override
    public ZIMMessage createTextMessage(String text) {
        return this.tencentMessageImpl.createTextMessage(text);
    }

    @Override
    public void getC2CHistoryMessageList2(String friendId, int count, ZIMMessage NextZIMMessage, ZIMResultCallback<List<ZIMMessage>> zimResultCallback) {
        this.tencentMessageImpl.getC2CHistoryMessageList2(friendId, count, NextZIMMessage, zimResultCallback);
    }

    /**
     * Reports completion through the callback rather than a return value; the callback may be
     * null, in which case the outcome is only logged.
     */
    @Override
    public void deleteMessages(final long friendId, final ZIMActionCallback callback) {
        L.info("zimsdk","clearMessage  run!! friendid:%d",friendId);
        FriendExt$ClearPmMsgListReq req = new FriendExt$ClearPmMsgListReq();
        req.friendId = friendId;
        // An anonymous ClearPmMsgList subclass overrides the two result hooks to forward the
        // outcome, and execute() starts the call; the parameters are final so these hooks can read
        // them.
        new FriendFunction.ClearPmMsgList(req){
            @Override
            public void onError(@NonNull TaskException error) {
                L.info("zimsdk","clearMessage  onError!! friendid:%d,msg:%s",friendId,error);
                if (callback != null) {
                    // The TaskException's error code and message are handed to the callback
                    // unchanged.
                    callback.onError(error.getErrorCode(), error.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull FriendExt$ClearPmMsgListRes response) {
                L.info("zimsdk","clearMessage  onResponse!! friendid:%d",friendId);
                if (callback != null) {
                    // Any response counts as success; no field of the ClearPmMsgListRes is
                    // checked.
                    callback.onSuccess();
                }
            }
        }.execute();
    }
}
