/*
 * Pages through the server's online-contact lists for each contact type and passes the results to
 * the registered ContactOnlineListener list on the main thread; single room enter/exit pushes
 * reach the same listeners. doQueryContactOnlineList sends one page request. Its success callback
 * converts the page through updateData and, when the page is full, calls nextPageReq, which
 * advances the per-type page counter and queries again, so one call walks every page. pageByType
 * is the state this request loop shares, and no update reaches anyone until setListeners has
 * supplied a list.
 */
package com.velvidex.module.zimimpl.mgr.ctrl.sub;

import android.os.Handler;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.L;
import com.velvidex.module.zimapi.bean.ZIMContactOnlineInfo;
import com.velvidex.module.zimimpl.db.ZIMDbItemUtil;
import com.velvidex.module.zimimpl.function.FriendFunction;

import java.util.ArrayList;
import java.util.List;

import app.http.TaskException;
import n.ContactOnlineListener;

import pb.nano.FriendExt$ContactOnline;
import pb.nano.FriendExt$ContactOnlineListReq;
import pb.nano.FriendExt$ContactOnlineListRes;
import pb.nano.FriendExt$Friender;
import pb.nano.FriendExt$RoomNotice;

public class FriendOnlineCtrl {

    /**
     * A page with exactly this many entries means more may follow; any shorter page ends the walk
     * for that type.
     */
    public final int pageSize = 50;
    public final int startPage = 1;

    /**
     * Each of these types gets its own counter in pageByType, seeded with startPage in the
     * constructor.
     */
    public int[] contactTypes = {2, 3, 4, 5};

    /**
     * Maps contact type to the page number to request next; SparseIntArray.get returns 0 for a
     * type never put, so a type outside contactTypes asks for page 0.
     */
    public SparseIntArray pageByType = new SparseIntArray();

    public Handler handler;

    public FriendOnlineCtrl(Handler handler) {
        this.handler = handler;
        //每种类型的页码初始化。
        for (int contactType : contactTypes) {
            pageByType.put(contactType, startPage);
        }
    }

    public void doQueryContactOnlineList(final int contactType) {
        //查询特定的联系人类型在线数据  完成后回调到 UI 发消息给 监听用户得到数据
        FriendExt$ContactOnlineListReq request = new FriendExt$ContactOnlineListReq();
        request.contactType = contactType;
        // Reads the counter as it stands; nextPageReq has already advanced it when this is reached
        // through paging.
        request.page = pageByType.get(contactType);

        L.info("zimsdk", "doQueryContactOnlineList  run!! contactType:%d", contactType);
        new FriendFunction.ContactOnlineList(request) {
            @Override
            public void onError(@NonNull TaskException e) {
                // Only logged, with no retry and no next request, so paging for this type stops
                // and its counter keeps the failed page number.
                L.info("zimsdk", "doQueryContactOnlineList onError, msg: " + e.getMessage());
            }

            @Override
            public void onSuccess(@NonNull FriendExt$ContactOnlineListRes response) {
                L.info("zimsdk", "doQueryContactOnlineList success, response: " + response);
                FriendExt$ContactOnline[] list = response.list;
                boolean isComplete = (list.length < pageSize);//最后一条信息 不足 50条，那么已经完全拉取完

                // Every page, including an empty one, is forwarded. Example: a full page of 50 is
                // forwarded and then page 2 is requested; a page of 37 is forwarded and paging
                // stops. If the total is an exact multiple of 50, the last request returns 0 items
                // and an empty update still goes out.
                updateData(contactType, list, isComplete);

                if (list.length == pageSize) {//还有下一页
                    nextPageReq(contactType);
                }
            }
        }.execute();
    }


    /**
     * 获取下一页的数据
     *
     * @param contactType
     */
    public final void nextPageReq(int contactType) {
        // Increment and store before querying, so the request built in doQueryContactOnlineList
        // carries the new number; e.g. page 1 becomes 2.
        int curPage = pageByType.get(contactType);
        curPage++;
        pageByType.put(contactType, curPage);
        doQueryContactOnlineList(contactType);
    }

    /**
     * 通过 push 协议 得到 好友上下麦 的数据。
     *
     * @param notice
     */
    public void enterOrExitRoomPush(FriendExt$RoomNotice notice) {
        // The push's fields are read on the calling thread, and this one object goes to every
        // listener.
        final ZIMContactOnlineInfo contactInfo = new ZIMContactOnlineInfo(notice.roomId, notice.playerId, notice.roomName);
        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                // Copies the field once so the null check and the loop use the same list even if
                // setListeners replaces it meanwhile.
                List<ContactOnlineListener> listeners = FriendOnlineCtrl.this.listeners;
                if (listeners == null) {
                    return;
                }
                for (ContactOnlineListener listener : listeners) {
                    if (listener == null) {
                        continue;
                    }

                    // Each listener gets its own single-item list, so a change one listener makes
                    // to its list does not reach the next. The type comes from the push's
                    // friendType via ZIMDbItemUtil, and the flag is true.
                    List<ZIMContactOnlineInfo> infoList = new ArrayList<>();
                    infoList.add(contactInfo);
                    listener.onContactOnlineUpdate(ZIMDbItemUtil.getContactTypeByFriendType(notice.friendType), infoList, true);
                }
            }
        });
    }

    public List<ContactOnlineListener> listeners;

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it are seen by
     * runnables posted afterwards.
     */
    public void setListeners(List<ContactOnlineListener> listeners) {
        this.listeners = listeners;
    }

    /**
     * 把数据 转换后 通知给监听者
     *
     * @param contactType
     * @param list
     */
    public final void updateData(final int contactType, FriendExt$ContactOnline[] list, boolean isFinish) {
        // Conversion runs on the calling thread; only delivery is posted to the main handler.
        final List<ZIMContactOnlineInfo> infos = new ArrayList<>(list.length);
        for (FriendExt$ContactOnline online : list) {
            ZIMContactOnlineInfo info = new ZIMContactOnlineInfo(online.roomId, online.playerId, online.roomName);
            infos.add(info);
        }
        //通知列表更新
        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                List<ContactOnlineListener> listeners = FriendOnlineCtrl.this.listeners;
                if (listeners == null) {
                    return;
                }
                for (ContactOnlineListener listener : listeners) {
                    if (listener == null) {
                        continue;
                    }

                    // Every listener receives the same infos list instance, with the flag false.
                    listener.onContactOnlineUpdate(contactType, infos, false);
                }
            }
        });
    }

    /**
     * 好友上线 推送数据
     *
     * @param friender
     */
    public void handleFriendOnline(FriendExt$Friender friender) {
    }

}
