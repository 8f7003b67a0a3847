/*
 * Receives friend-channel pushes from PushDispatcher and routes them by command id to the
 * controllers it was built with: room enter/exit notices go to FriendOnlineCtrl and follow changes
 * go to ZIMFriendShipCtrl. The constructor registers the instance with the dispatcher through
 * regProto, so both controllers must be ready before construction.
 */
package com.velvidex.module.zimimpl.mgr.push;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.log.L;
import com.velvidex.module.zimimpl.mgr.ctrl.friendship.ZIMFriendShipCtrl;
import com.velvidex.module.zimimpl.mgr.ctrl.sub.FriendOnlineCtrl;

import java.util.Map;

import dispatch.PushDispatcher;

import pb.nano.FriendExt$Friender;
import pb.nano.FriendExt$RoomNotice;

public class FriendShipPush implements PushDispatcher.PushListener {

    public ZIMFriendShipCtrl friendShipCtrl;
    public FriendOnlineCtrl onlineCtrl;

    public FriendShipPush(ZIMFriendShipCtrl ctrl, FriendOnlineCtrl ctrl2) {
        friendShipCtrl = ctrl;
        onlineCtrl = ctrl2;
        // Called last, so both controller fields are set before this listener is registered.
        regProto();
    }

    /**
     * 老子上下麦 亲友 数据推送  200105
     *
     * @param notice
     */
    public final void enterOrExitRoomPush(FriendExt$RoomNotice notice) {
        onlineCtrl.enterOrExitRoomPush(notice);
    }

    /**
     * 亲友上下线 200104
     *
     * @param friender
     */
    public final void friendOnlinePush(FriendExt$Friender friender) {
        onlineCtrl.handleFriendOnline(friender);
    }

    /**
     * 别人关注或者取消关注到我
     * 200106
     *
     * @param friender
     */
    public final void friendShipChange(FriendExt$Friender friender) {
        L.info("zimsdk", "zim friendShipChange friendType:%d,operType:%d,uid:%d",
                friender.type, friender.operType, friender.id);
        // The log line runs before delegation, so the push is recorded even if the controller
        // throws.
        friendShipCtrl.friendShipPush(friender);
    }

    /**
     * Push 收到 来自好友通道的推送
     *
     * @param uri
     * @param messageNano
     * @param byte2Objs
     */
    @Override
    public void onPush(int uri, @NonNull Class<? extends MessageNano> uri2Type, @NonNull MessageNano messageNano, @NonNull Map<String, String> byte2Objs) {
        // Each branch needs both the matching uri and the expected message class. A push that
        // fails either check falls through every branch and is dropped without a log line.
        if (uri == 200104 && messageNano instanceof FriendExt$Friender) {
            L.info("zimsdk", "im friend online push : cmdId = " + uri + "  messageNano = " + messageNano);
            friendOnlinePush((FriendExt$Friender) messageNano);
        } else if (uri == 200105 && messageNano instanceof FriendExt$RoomNotice) {
            L.info("zimsdk", "im friend enter room push  cmdId = " + uri + "  messageNano = " + messageNano);
            enterOrExitRoomPush((FriendExt$RoomNotice) messageNano);
        } else if (uri == 200106 && messageNano instanceof FriendExt$Friender) {
            L.info("zimsdk", "im friend oper friendship to me push cmdId = " + uri + "  messageNano = " + messageNano);
            friendShipChange((FriendExt$Friender) messageNano);
        }
    }

    public final void regProto() {
        // Each call registers this listener under one command id with a message class; onPush
        // checks the same pairing when a push arrives.
        PushDispatcher.getInstance().registerPush(this, 200105, FriendExt$RoomNotice.class);
        PushDispatcher.getInstance().registerPush(this, 200106, FriendExt$Friender.class);
    }
}
