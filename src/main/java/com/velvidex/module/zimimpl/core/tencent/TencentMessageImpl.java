/*
 * Adapts the Tencent V2 message manager to IMMessageService. The constructor registers an advanced
 * listener that turns incoming messages, read receipts and revocations into module types and
 * forwards them to messageListener. Every read of that listener, and every replacement of it,
 * happens under one class-wide lock. The create methods wrap new SDK messages in ZIMMessage and
 * tag most of them with a view-style number. V2Msg2ZIMMessage is the conversion shared by
 * incoming, history and sent messages. History results are cut at the first clear marker, so older
 * messages stay hidden. sendMessage2 builds offline-push data unless delivery is restricted to
 * online users.
 */
package com.velvidex.module.zimimpl.core.tencent;

import com.dalvenix.core.log.L;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.velvidex.module.zimapi.bean.ZIMCustomMessage;
import com.velvidex.module.zimapi.bean.ZIMMessage;
import com.velvidex.module.zimapi.bean.ZIMMessageReceipt;
import com.velvidex.module.zimapi.bean.ZIMOfflinePushInfo;
import com.velvidex.module.zimimpl.helper.ZIMMessageHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import r3.IMMessageService;

import callback.MessageListener;
import callback.SendMessageCallback;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

public class TencentMessageImpl implements IMMessageService {

    public TencentMessageImpl() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(final V2TIMMessage msg) {
                if (msg == null) {
                    //下面判断也需要处理这个，直接return.避免下面操作处理不了
                    L.info("zimsdk", "onRecvNewMessage--, msg is null!!");
                    return;
                }
                // Messages that carry the clear marker are logged but never passed to the
                // listener.
                boolean isClearMsg = ZIMMessageHelper.checkClearMsgSign(msg);
                L.info("zimsdk_ZMessage", "onRecvNewMessage ---sender:%s , is clearMsg:%b", msg.getSender(), isClearMsg);

                // Locks on the class object, the same lock setMessageListener uses, so a listener
                // cannot be replaced in the middle of a delivery. Because the lock is class-wide,
                // all instances share it.
                synchronized (TencentMessageImpl.class) {
                    if (messageListener != null && !isClearMsg) {
                        ZIMMessage message = V2Msg2ZIMMessage(msg);
                        messageListener.onRecvNewMessage(message);
                    }
                }

            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                L.info("zimsdk_ZMessage", "onRecvC2CReadReceipt ---receiptList size: " + receiptList.size());
                // Each receipt becomes a (userID, timestamp) pair in the original order; the list
                // is built outside the lock so the lock is held only for the listener call.
                List<ZIMMessageReceipt> messageReceipts = new ArrayList<>(receiptList.size());
                for (V2TIMMessageReceipt receipt : receiptList) {
                    L.info("zimsdk_ZMessage", "onRecvC2CReadReceipt ---userid:%s ,time:%d", receipt.getUserID(), receipt.getTimestamp());

                    messageReceipts.add(new ZIMMessageReceipt(receipt.getUserID(), receipt.getTimestamp()));
                }

                synchronized (TencentMessageImpl.class) {
                    if (messageListener != null) {
                        messageListener.onRecvC2CReadReceipt(messageReceipts);
                    }
                }
            }


            @Override
            public void onRecvMessageRevoked(String msgID) {
                L.info("zimsdk_ZMessage", "onRecvMessageRevoked ---msgID : " + msgID);
                synchronized (TencentMessageImpl.class) {
                    if (messageListener != null) {
                        messageListener.onRecvMessageRevoked(msgID);
                    }
                }
            }
        });
    }

    @NotNull
    public final ZIMMessage V2Msg2ZIMMessage(V2TIMMessage msg) {
        ZIMMessage message;
        // The helper picks the style. Only 258 produces the ZIMCustomMessage subclass; every other
        // value yields a plain ZIMMessage, and both keep the style.
        int viewStyle = ZIMMessageHelper.getViewStyleType(msg);

        // 258: custom message style
        if (viewStyle == 258) {
            message = new ZIMCustomMessage(msg);
            message.setViewStyleType(viewStyle);
        } else {
            message = new ZIMMessage(msg);
            message.setViewStyleType(viewStyle);
        }
        return message;
    }

    /**
     * Shared between the SDK callback threads and setMessageListener; it is read and written only
     * inside the class lock.
     */
    public MessageListener messageListener;

    @Override
    public void setMessageListener(MessageListener listener) {
        synchronized (TencentMessageImpl.class) {
            messageListener = listener;
        }

    }


    @Override
    public ZIMMessage createCustomMessage(byte[] mCustomData) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(mCustomData);
        ZIMMessage message = new ZIMMessage(v2TIMMessage);
        return message;
    }

    @Override
    public ZIMMessage createImageMessage(String imagePath) {
        ZIMMessage message = new ZIMMessage(V2TIMManager.getMessageManager().createImageMessage(imagePath));
        // Image messages are tagged 259, sound 260 and text 257, so only 258 selects the custom
        // subclass on conversion.
        message.setViewStyleType(259);
        return message;
    }

    @Override
    public ZIMMessage createSoundMessage(String filePath, int duration) {
        ZIMMessage message = new ZIMMessage(V2TIMManager.getMessageManager().createSoundMessage(filePath, duration));
        message.setViewStyleType(260);
        return message;
    }

    @Override
    public ZIMMessage createTextMessage(String text) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text);
        ZIMMessage message = new ZIMMessage(v2TIMMessage);
        message.setViewStyleType(257);
        return message;
    }


    @Override
    public void getC2CHistoryMessageList2(String userID, int count, ZIMMessage lastMsg, ZIMResultCallback<List<ZIMMessage>> callback) {
        // Without an anchor message, null is passed to the SDK as the starting point.
        V2TIMMessage lastV2Msg = (lastMsg == null) ? null : lastMsg.getMsg();
        L.info("zimsdk", "getC2CHistoryMessageList run!! userID：" + userID + ",  lastmessage:  " + lastV2Msg);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userID, count, lastV2Msg, new V2TIMValueCallback<List<V2TIMMessage>>() {

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                L.info("zimsdk", "getC2CHistoryMessageList onSuccess msgSize:%d  ", v2TIMMessages.size());
                if (callback != null) {

                    // The capacity uses the raw count, so the filtered list may end up shorter.
                    int realMsgNum = v2TIMMessages.size();
                    List<ZIMMessage> message = new ArrayList<>(realMsgNum);

                    for (V2TIMMessage v2Msg : v2TIMMessages) {

                        // A null entry is skipped without ending the loop, unlike a clear marker.
                        if (v2Msg == null) {
                            L.info("zimsdk", "getC2CHistoryMessageList--, message is null, skip !!");
                            continue;
                        }


                        // Stops at the first clear marker. For example, [A, null, B, clear, C]
                        // returns [A, B].
                        if (ZIMMessageHelper.checkClearMsgSign(v2Msg)) {
                            //如果解析到一条是清除消息，那就舍弃下面所有的消息
                            break;
                        } else {
                            message.add(V2Msg2ZIMMessage(v2Msg));
                        }
                    }
                    L.info("zimsdk", "getC2CHistoryMessageList onSuccess afterFilter.. realmsgSize:%d  ", message.size());
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
                L.info("zimsdk", "getC2CHistoryMessageList onError!! code:%d,msg:%s  ", code, desc);
            }
        });
    }

    @Override
    public void deleteMessages(long beginTime, ZIMActionCallback callback) {
    }

    @Override
    public String sendMessage2(ZIMMessage message, String receiver, ZIMOfflinePushInfo info, boolean onlineUserOnly, SendMessageCallback<ZIMMessage> sendCallback) {
        V2TIMOfflinePushInfo v2PushInfo = null;
        // With no push info given, the title defaults to the message's nickname and the
        // description to the sender id.
        if (info == null) {
            info = new ZIMOfflinePushInfo();
            info.setTitle(message.getNickName());
            info.setDescription(message.getMsg().getSender());
        }

        // When onlineUserOnly is true, v2PushInfo stays null, so no offline push is attached even
        // though info was filled in above.
        if (!onlineUserOnly) {
            v2PushInfo = new V2TIMOfflinePushInfo();
            v2PushInfo.setTitle(info.getTitle());
            v2PushInfo.setDesc(info.getDescription());
            v2PushInfo.setExt(info.getExt());
        }

         L.info("zimsdk", "start sendMessage");
        // Passes no group id and priority 0. The returned id is handed back right away, before the
        // send completes.
        String sendID = V2TIMManager.getMessageManager().sendMessage(message.getMsg(), receiver, null, 0, onlineUserOnly, v2PushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
                sendCallback.onProgress(progress);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Converts the SDK's returned message again, so the callback receives a fresh
                // ZIMMessage rather than the object the caller passed in.
                ZIMMessage message = V2Msg2ZIMMessage(v2TIMMessage);
                sendCallback.onSuccess(message);
                L.info("zimsdk", "sendMessage onSuccess");
            }

            @Override
            public void onError(int code, String desc) {
                sendCallback.onError(code, desc);
                L.error("zimsdk", "sendMessage onError:" + desc);
            }
        });

        return sendID;
    }


    @Override
    public void markC2CMessageAsRead2(String userID, ZIMActionCallback callback) {
        L.info("zimsdk", "markC2CMessageAsRead run!! uuerId:%s", userID);
        // Marks the whole one-to-one conversation with userID as read; the SDK's outcome goes to
        // the callback when one is given.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.info("zimsdk", "markC2CMessageAsRead onSuccess!!  uuerId:%s ", userID);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                L.info("zimsdk", "markC2CMessageAsRead onError!! code:%d, s:%s, uuerId:%s", code, desc, userID);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

}
