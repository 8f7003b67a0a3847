package com.velvidex.module.zimimpl;

import com.dalvenix.core.log.L;
import com.velvidex.module.zimapi.bean.ZIMFriendOptRsultInfo;
import com.velvidex.module.zimapi.bean.ZIMSearchResult;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import n.ContactOnlineListener;
import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/**
 * Friends, follows, fans and the blacklist, kept in the local contact store. friendType as in
 * ZIMFriendShipCtrl: -1 blacklisted, 1 followed, 2 friend (followed and a fan), 5 fan.
 */
public class FriendMgr {
    static final int BLACK = -1, FOLLOW = 1, FRIEND = 2, FANS = 5;
    static final int ERR_NOT_INIT = -9004;

    private final ZIMManager.BaseMgr mgr;
    private ContactOnlineListener listener;

    FriendMgr(ZIMManager.BaseMgr mgr) {
        this.mgr = mgr;
    }

    public void setContactOnlineListener(ContactOnlineListener listener) {
        this.listener = listener;
    }

    private int typeOf(long uid) {
        ZIMUserProfile p = mgr.store == null ? null : mgr.store.get(uid);
        return p == null ? 0 : p.friendType;
    }

    private List<ZIMUserProfile> list(int... types) {
        List<ZIMUserProfile> all = new ArrayList<>();
        if (mgr.store != null) {
            for (int t : types) {
                all.addAll(mgr.store.byType(t));
            }
        }
        return all;
    }

    public List<ZIMUserProfile> getBlackList() { return list(BLACK); }
    public List<ZIMUserProfile> getFansList() { return list(FANS); }
    public List<ZIMUserProfile> getFollowList() { return list(FOLLOW, FRIEND); }
    public List<ZIMUserProfile> getFriendList() { return list(FRIEND); }

    public boolean isBlackList(long uid) { return typeOf(uid) == BLACK; }
    public boolean isFans(long uid) { return typeOf(uid) == FANS; }
    public boolean isFollow(long uid) { int t = typeOf(uid); return t == FOLLOW || t == FRIEND; }
    public boolean isFriend(long uid) { return typeOf(uid) == FRIEND; }

    /** Sets uid's relation to newType (0 removes the contact) and tells the listener what changed. */
    private void apply(long uid, int newType, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        if (mgr.store == null) {
            callback.onError(ERR_NOT_INIT, "zim not initialised");
            return;
        }
        ZIMUserProfile p = mgr.store.get(uid);
        int oldType = p == null ? 0 : p.friendType;
        if (p == null) {
            p = new ZIMUserProfile();
            p.id = uid;
        }
        p.friendType = newType;
        if (newType == 0) {
            mgr.store.delete(uid);
        } else {
            mgr.store.put(p);
        }
        L.info("zimsdk", "friendShipOpt uid:%d, friendType %d -> %d", uid, oldType, newType);
        if (listener != null) {
            List<ZIMUserProfile> one = Collections.singletonList(p);
            List<Long> id = Collections.singletonList(uid);
            boolean wasFollow = oldType == FOLLOW || oldType == FRIEND, isFollow = newType == FOLLOW || newType == FRIEND;
            if (oldType == FRIEND && newType != FRIEND) listener.onFriendListDeleted(id);
            if (wasFollow && !isFollow) listener.onFollowListDeleted(id);
            if (oldType == FANS && newType != FANS) listener.onFansListDeleted(id);
            if (oldType == BLACK && newType != BLACK) listener.onBlackListDeleted(id);
            if (newType == FRIEND && oldType != FRIEND) listener.onFriendListAdded(one, false);
            if (isFollow && !wasFollow) listener.onFollowListAdded(one, false);
            if (newType == BLACK && oldType != BLACK) listener.onBlackListAdded(one, false);
        }
        ZIMFriendOptRsultInfo info = new ZIMFriendOptRsultInfo();
        info.setResultCode(0);
        info.setUserId(uid);
        callback.onSuccess(info);
    }

    public void addToFollowList(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        int t = typeOf(uid);
        apply(uid, t == FANS || t == FRIEND ? FRIEND : FOLLOW, callback);
    }

    public void deleteFromFollowList(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        int t = typeOf(uid);
        apply(uid, t == FRIEND || t == FANS ? FANS : 0, callback);
    }

    public void addToBlackList(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        apply(uid, BLACK, callback);
    }

    public void deleteFromBlackList(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        if (typeOf(uid) != BLACK) {
            callback.onError(-1, "not in blacklist");
            return;
        }
        apply(uid, 0, callback);
    }

    public void modifyFriendAliasName(long uid, String name, ZIMActionCallback callback) {
        ZIMUserProfile p = mgr.store == null ? null : mgr.store.get(uid);
        if (p == null) {
            callback.onError(-1, "contact not found");
            return;
        }
        p.aliasName = name;
        mgr.store.put(p);
        callback.onSuccess();
    }

    /** Updates the stored details of contacts already known; the relation stays as it is. */
    public void modifyFriendInfo(List<ZIMUserProfile> profiles) {
        if (mgr.store == null) {
            return;
        }
        for (ZIMUserProfile p : profiles) {
            ZIMUserProfile old = p == null ? null : mgr.store.get(p.id);
            if (old != null) {
                p.friendType = old.friendType;
                if (p.aliasName == null) {
                    p.aliasName = old.aliasName;
                }
                mgr.store.put(p);
            }
        }
    }

    public void searchLocalContactByKeyWords(String keyWords, int contactType, int limit, ZIMResultCallback<List<ZIMSearchResult>> callback) {
        if (mgr.store == null) {
            callback.onError(ERR_NOT_INIT, "zim not initialised");
            return;
        }
        List<ZIMSearchResult> results = new ArrayList<>();
        if (keyWords != null && !keyWords.isEmpty()) {
            for (ZIMUserProfile p : mgr.store.search(keyWords, contactType, limit)) {
                results.add(new ZIMSearchResult(p, keyWords));
            }
        }
        callback.onSuccess(results);
    }

    /** Needs the friend server (FriendFunction.FriendBatchOper), which is not in the build yet. */
    public void batchOpTFriendShip(long[] uids, int optType) {
        L.error("zimsdk", "batchOpTFriendShip optType:%d: friend server not connected", optType);
    }

    /** Needs the friend server (FriendFunction.ContactOnlineList), which is not in the build yet. */
    public void queryContactOnlineList(int contactType) {
        L.error("zimsdk", "queryContactOnlineList contactType:%d: friend server not connected", contactType);
    }
}
