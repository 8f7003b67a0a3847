/*
 * Keeps a per-user contact map in ContactStore, keyed by user id, in step with server friendship
 * data and a local database, and reports changes to registered ContactOnlineListener objects.
 * getContactList loads database rows into the session, then startQueryContactList pages the server
 * list: a full sync starts from time 0, an incremental sync starts from the stored update time.
 * When the last page arrives, the server sync time is stored, queued pushes are replayed, and an
 * md5 check may run; if a sampled fingerprint differs from the server's, a full sync is forced.
 * Single operations, batch operations and pushes go through applyFriendersUpdate, which diffs
 * parsed profiles against the session, posts add and delete lists to listeners, writes the
 * database, and reloads conversations when a friend entry changed. While pages are still arriving,
 * the syncing flag and pendingPushFriends hold pushes back.
 */
package com.velvidex.module.zimimpl.mgr.ctrl.friendship;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.CoreValue;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.L;
import com.velvidex.module.zimapi.bean.ZIMFriendOptRsultInfo;
import com.velvidex.module.zimapi.bean.ZIMSearchResult;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimimpl.ZIMManager;
import com.velvidex.module.zimimpl.core.zim.ZIMDbOperatorManager;
import com.velvidex.module.zimimpl.db.ZIMDbItemUtil;
import com.velvidex.module.zimimpl.function.FriendFunction;
import com.velvidex.module.zimimpl.mgr.ctrl.ZIMConversationCtrl;
import com.velvidex.module.zimimpl.mgr.ctrl.ZIMNotifyResult;
import com.velvidex.module.zimimpl.mgr.ctrl.sub.FriendOnlineCtrl;
import com.velvidex.module.zimimpl.mgr.push.FriendShipPush;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.http.TaskException;

import n.ContactOnlineListener;

import pb.nano.FriendExt$ContactListMD5Req;
import pb.nano.FriendExt$ContactListMD5Res;
import pb.nano.FriendExt$ContactListReq;
import pb.nano.FriendExt$ContactListRes;
import pb.nano.FriendExt$FriendAliasReq;
import pb.nano.FriendExt$FriendBatchOperReq;
import pb.nano.FriendExt$FriendBatchOperRes;
import pb.nano.FriendExt$FriendCommonRes;
import pb.nano.FriendExt$FriendOperReq;
import pb.nano.FriendExt$FriendOperRes;
import pb.nano.FriendExt$Friender;

import clock.ClockUtil;

import r3.ContactStore;
import r3.IMFriendService;
import contract.ZIMDbApi;

import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/**
 * Every listener notification is posted to BaseApp.gMainHandle. Alias-name cache updates are
 * posted to the handler given here, which also backs dbCtrl and onlineCtrl.
 */
public class ZIMFriendShipCtrl implements IMFriendService {
    /**
     * Shared with the upgrade helper and read from the anonymous network callbacks through
     * getSessionCache.
     */
    public ContactStore sessionCache;
    /**
     * Database access is built here on the same handler and shared with the upgrade helper. Sync
     * times, md5 check times and contact rows are written through it under userId.
     */
    public ZIMDbApi dbCtrl;
    public Handler handler;
    public final ZIMFriendShipUpgrade upgrade;
    public final FriendOnlineCtrl onlineCtrl;
    /**
     * Assigned only by setConversationCtrl, so that must run before any friend change reaches
     * reLoadConversation.
     */
    public ZIMConversationCtrl conversationCtrl;
    /**
     * Stays 0 until onLogin. Every database write of sync time, md5 time and version code uses
     * this value.
     */
    public long userId;

    /**
     * dbCtrl and onlineCtrl are created before the upgrade helper, which receives dbCtrl. The
     * FriendShipPush handler is registered only after both it and this controller exist.
     */
    public ZIMFriendShipCtrl(Handler handler, ContactStore sessionCache) {
        this.handler = handler;
        this.sessionCache = sessionCache;
        dbCtrl = new ZIMDbCtrl(handler);
        onlineCtrl = new FriendOnlineCtrl(this.handler);
        upgrade = new ZIMFriendShipUpgrade(this, dbCtrl, this.sessionCache);
        CoreUtils.register(new FriendShipPush(this, onlineCtrl));
    }

    /**
     * These static forwarders, down to getDbCtrl, let the anonymous callbacks reach instance
     * members through an explicit ctrl argument.
     */
    public static void computeContactsMd5Static(ZIMFriendShipCtrl ctrl, List<ZIMUserProfile> allProfiles, ZIMResultCallback<String> listener) {
        ctrl.computeContactsMd5(allProfiles, listener);
    }

    public static ZIMUserProfile.ProfileParseResult parseFriendersWithResult(ZIMFriendShipCtrl ctrl, FriendExt$Friender[] friends, boolean needForceUpdate, ZIMActionCallback listener) {
        return ctrl.parseFriendersAndUpdate(friends, needForceUpdate, listener);
    }

    public static void applyFriendersUpdateStatic(ZIMFriendShipCtrl ctrl, FriendExt$Friender[] add, boolean needReload, ZIMActionCallback listener) {
        ctrl.applyFriendersUpdate(add, needReload, listener);
    }

    public static ContactStore getSessionCache(ZIMFriendShipCtrl ctrl) {
        return ctrl.sessionCache;
    }

    public static ZIMDbApi getDbCtrl(ZIMFriendShipCtrl ctrl) {
        return ctrl.dbCtrl;
    }

    /**
     * Hashes the UTF-8 bytes of source with MD5 and returns the 16-byte digest as 32 lowercase hex
     * characters. Any exception, including a null source, is printed and an empty string is
     * returned.
     */
    public static String md5Encode(String source) {
        String encodestr = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source.getBytes("UTF-8"));
            byte[] byteBuffer = messageDigest.digest();
            StringBuilder strHexString = new StringBuilder();
            byte[] bytes = byteBuffer;
            int length = byteBuffer.length;

            for (int index = 0; index < length; ++index) {
                byte aByteBuffer = bytes[index];
                // %02X pads each byte to two digits, so byte 10 becomes "0A". A negative byte is
                // formatted as its unsigned value, so -1 becomes "FF". The uppercase result is
                // lowercased on return.
                String hex = String.format("%02X", aByteBuffer);
                strHexString.append(hex);
            }

            encodestr = strHexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodestr.toLowerCase();
    }

    @Override
    public void modifyFriendAliasName(final long uid, final String name, final ZIMActionCallback callback) {
        FriendExt$FriendAliasReq req = new FriendExt$FriendAliasReq();
        req.id = uid;
        req.name = name;
        L.info("zimsdk", "modifyFriendAliasName run!! %s - %d", name, uid);
        ((FriendFunction.FriendAlias) (new FriendFunction.FriendAlias(req) {
            @Override
            public void onError(@NonNull TaskException e) {
                L.info("zimsdk", "modifyFriendAliasName failed %s - %d - %s", name, uid, e.getMessage());
                if (callback != null) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }

            }

            @Override
            public void onResponse(@NonNull FriendExt$FriendCommonRes response) {
                L.info("zimsdk", "modifyFriendAliasName success %s - %d", name, uid);
                if (callback != null) {
                    callback.onSuccess();
                }

                // The session and database change runs on the handler's thread rather than the
                // network callback thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ZIMFriendShipCtrl.this.modifyAliasNameSuccess(uid, name);
                    }
                });
            }
        })).execute();
    }

    @Override
    public void batchOpTFriendShip(final long[] uids, final int optType) {
        FriendExt$FriendBatchOperReq req = new FriendExt$FriendBatchOperReq();
        req.oper = optType;
        req.playerId = uids;
        L.info("zimsdk", "batchOperFriendShip run!! uidSize:%d, optType:%d", uids.length, optType);
        ((FriendFunction.FriendBatchOper) (new FriendFunction.FriendBatchOper(req) {
            @Override
            public void onError(@NonNull TaskException e) {
                L.info("zimsdk", "batchOperFriendShip onError!! code:%d, mst:%s", e.getErrorCode(), e.getMessage());
            }

            @Override
            public void onResponse(@NonNull FriendExt$FriendBatchOperRes response) {
                FriendExt$Friender[] friends = response.operFriend;
                // needReload false selects the diffing path, which has no time filter. That path
                // still reports isPush true to listeners.
                ZIMFriendShipCtrl.applyFriendersUpdateStatic(ZIMFriendShipCtrl.this, friends, false, null);
                L.info("zimsdk", "batchOperFriendShip onResponse!! resSize:%d, optType:%d", friends.length, optType);
            }
        })).execute();
    }

    @Override
    public void addToBlackList(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        this.doFriendShipOpt(uid, 3, callback);
    }

    /**
     * Runs the server md5 comparison only when the stored check time is at least the configured
     * number of days old. A stored time of 0 always passes.
     */
    public final void checkMd5IfNeed() {
        long md5CheckTime = this.sessionCache.getZIMUpdateInfo().getMd5CheckTime();
        long now = ClockUtil.currentTimeMillis();
        L.info("zimsdk", "checkMd5IfNeed query run!!， md5CheckTime：%d", md5CheckTime);
        // For example, a configured value of 7 gives 7 * 86,400,000 = 604,800,000 ms between
        // checks.
        long expired = ZIMManager.getInstance().getSdkConfig().getMd5CheckExpireTime();
        // The expire time is configured in days
        if (now - md5CheckTime >= expired * 24L * 60L * 60L * 1000L) {
            L.info("zimsdk", "checkMd5IfNeed real do run!!");
            FriendExt$ContactListMD5Req req = new FriendExt$ContactListMD5Req();
            req.contactType = 1;
            ((FriendFunction.ContactListMD5) (new FriendFunction.ContactListMD5(req) {
                @Override
                public void onError(@NonNull TaskException e) {
                    L.info("zimsdk", "checkMd5IfNeed query onError!! msg:" + e.getMessage());
                }

                @Override
                public void onResponse(@NonNull FriendExt$ContactListMD5Res response) {
                    Map<Long, ZIMUserProfile> contacts = ZIMFriendShipCtrl.getSessionCache(ZIMFriendShipCtrl.this).getContacts();
                    L.info("zimsdk", "checkMd5IfNeed query success!! contactsCount:%d, isDBInit:%b", contacts.size(), ZIMDbOperatorManager.getInstance().isInit());
                    // The version code and check time are stored in both the cache and the
                    // database on every response, before the comparison is made.
                    int versionCode = CoreValue.versionCode();
                    ZIMFriendShipCtrl.getSessionCache(ZIMFriendShipCtrl.this).getZIMUpdateInfo().setVersionCode(versionCode);
                    ZIMFriendShipCtrl.getDbCtrl(ZIMFriendShipCtrl.this).syncUpdateVersionCode(userId, versionCode);
                    // Storing now before the comparison means that the checkMd5IfNeed call at the
                    // end of a full sync triggered here falls inside the window and is skipped,
                    // unless the configured days are zero or less.
                    ZIMFriendShipCtrl.getSessionCache(ZIMFriendShipCtrl.this).getZIMUpdateInfo().setMd5CheckTime(now);
                    ZIMFriendShipCtrl.getDbCtrl(ZIMFriendShipCtrl.this).syncUpdateMd5Time(userId, now);
                    // Without an initialised database or with no cached contacts, no fingerprint
                    // is computed and no full sync can be triggered.
                    if (ZIMDbOperatorManager.getInstance().isInit() && contacts.size() != 0) {
                        List<ZIMUserProfile> allProfiles = new ArrayList();

                        ZIMUserProfile profileIt;
                        // The map values are copied into a new list because computeContactsMd5
                        // sorts its argument in place.
                        for (Iterator iterator = contacts.entrySet().iterator(); iterator.hasNext(); allProfiles.add(profileIt)) {
                            Map.Entry<Long, ZIMUserProfile> entry = (Map.Entry<Long, ZIMUserProfile>) iterator.next();
                            profileIt = (ZIMUserProfile) entry.getValue();
                        }

                        ZIMFriendShipCtrl.computeContactsMd5Static(ZIMFriendShipCtrl.this, allProfiles, new ZIMResultCallback<String>() {
                            @Override
                            public void onSuccess(String obj) {
                                // equals is case-sensitive, and the local digest is lowercase hex,
                                // so only a lowercase server digest can match. Any mismatch wipes
                                // the session and restarts paging from time 0.
                                boolean equals = response.md5.equals(obj);
                                L.info("zimsdk", "checkMd5IfNeed query onResponse,equals：" + equals);
                                if (!equals) {
                                    ZIMFriendShipCtrl.this.doFullSync();
                                }

                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                            }
                        });
                    } else {
                        L.warn("zimsdk", "allContacts zimDb is not init！or contactSize=0!, return !");
                    }

                }
            })).execute();
        } else {
            L.info("zimsdk", "checkMd5IfNeed less than one week!!");
        }

    }

    @Override
    public void removeFromBlackList(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        // Removing from the blacklist sends operation code 4.
        this.doFriendShipOpt(uid, 4, callback);
    }

    /**
     * Replays pushes that were queued during a sync as one batch through the time-filtered push
     * path. The queue is cleared only in onSuccess of the callback handed to batchUpdateProfiles.
     * If onError is reported instead, the entries stay queued and are applied again at the next
     * sync end.
     */
    public final void dealThePushCacheList() {
        if (this.pendingPushFriends.size() > 0) {
            // toArray takes a snapshot, so the array passed on does not change when the list does.
            this.applyFriendersUpdate(this.pendingPushFriends.toArray(new FriendExt$Friender[0]), true, new ZIMActionCallback() {
                @Override
                public void onSuccess() {
                    ZIMFriendShipCtrl.this.pendingPushFriends.clear();
                }

                @Override
                public void onError(int errorCode, String message) {
                }
            });
        }

    }

    /**
     * Posts one runnable that walks the listeners and calls only the callbacks whose list is
     * non-empty. For each listener the order is friends, follows, fans, then blacklist, with the
     * add before the delete in each category. Only the add callbacks receive isPush.
     */
    public final void doCallBackListenerOnUiThread(final ZIMNotifyResult notifyResult, final boolean isPush) {
        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                // The CopyOnWriteArrayList iterator sees the listeners present when the runnable
                // starts. A listener added during dispatch is not called for this result.
                Iterator iterator = ZIMFriendShipCtrl.this.listeners.iterator();

                while (true) {
                    ContactOnlineListener listener;
                    // The inner do-while skips null entries. The outer loop ends only through the
                    // return once the iterator is exhausted.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        listener = (ContactOnlineListener) iterator.next();
                    } while (listener == null);

                    if (notifyResult.getAddFriends().size() > 0) {
                        listener.onFriendListAdded(notifyResult.getAddFriends(), isPush);
                    }

                    if (notifyResult.getDeleteFriends().size() > 0) {
                        listener.onFriendListDeleted(notifyResult.getDeleteFriends());
                    }

                    if (notifyResult.getAddFollows().size() > 0) {
                        listener.onFollowListAdded(notifyResult.getAddFollows(), isPush);
                    }

                    if (notifyResult.getDeleteFollows().size() > 0) {
                        listener.onFollowListDeleted(notifyResult.getDeleteFollows());
                    }

                    if (notifyResult.getAddFans().size() > 0) {
                        listener.onFansListAdded(notifyResult.getAddFans(), isPush);
                    }

                    if (notifyResult.getDeleteFans().size() > 0) {
                        listener.onFansListDeleted(notifyResult.getDeleteFans());
                    }

                    if (notifyResult.getAddBlacks().size() > 0) {
                        listener.onBlackListAdded(notifyResult.getAddBlacks(), isPush);
                    }

                    if (notifyResult.getDeleteBlacks().size() > 0) {
                        listener.onBlackListDeleted(notifyResult.getDeleteBlacks());
                    }
                }
            }
        });
    }

    /**
     * Clears the session contacts and sets the update time to 0 in both the cache and the
     * database. getContactList(0) then deletes the friend table and pages the server from page 1
     * with forceFullSync set.
     */
    public void doFullSync() {
        this.sessionCache.getContacts().clear();
        this.sessionCache.getZIMUpdateInfo().setDataUpdateTime(0L);
        this.dbCtrl.syncUpdateTime(this.userId, 0L);
        this.getContactList(0L);
    }

    @Override
    public void unfollowUser(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        // Unfollowing sends operation code 2.
        this.doFriendShipOpt(uid, 2, callback);
    }

    @Override
    public void followUser(long uid, ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        // Following sends operation code 1.
        this.doFriendShipOpt(uid, 1, callback);
    }

    public void friendShipPush(FriendExt$Friender friender) {
        // Pushes arriving during a contact sync are applied once the sync ends
        if (this.syncing) {
            this.pendingPushFriends.add(friender);
        } else {
            // Outside a sync, a single push is applied at once through the time-filtered push
            // path, with no completion callback.
            FriendExt$Friender[] friend = new FriendExt$Friender[]{friender};
            this.applyFriendersUpdate(friend, true, (ZIMActionCallback) null);
        }

    }

    /**
     * Sends a single-user operation. A returned friender is applied with needReload false. The
     * callback then gets result code 0 and the uid even when the response carries no friender. On
     * error, the code and message are forwarded.
     */
    public final void doFriendShipOpt(final long uid, final int optType, final ZIMResultCallback<ZIMFriendOptRsultInfo> callback) {
        L.info("zimsdk", "friendShipOpt run!! uid:%d, optType:%d", uid, optType);
        FriendExt$FriendOperReq req = new FriendExt$FriendOperReq();
        req.id = uid;
        req.oper = optType;
        (new FriendFunction.FriendOper(req) {
            @Override
            public void onResponse(@NonNull FriendExt$FriendOperRes response) {
                FriendExt$Friender operFriend = response.operFriend;
                if (operFriend != null) {
                    L.info("zimsdk", "friendShipOpt success , uid:%d, ,newFriendType:%d", uid, operFriend.type);
                    FriendExt$Friender[] friends = new FriendExt$Friender[]{operFriend};
                    ZIMFriendShipCtrl.applyFriendersUpdateStatic(ZIMFriendShipCtrl.this, friends, false, (ZIMActionCallback) null);
                }

                if (callback != null) {
                    ZIMFriendOptRsultInfo friendOptRsultInfo = new ZIMFriendOptRsultInfo();
                    friendOptRsultInfo.setResultCode(0);
                    friendOptRsultInfo.setUserId(uid);
                    callback.onSuccess(friendOptRsultInfo);
                }

            }

            @Override
            public void onError(@NonNull TaskException e) {
                if (callback != null) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }

                L.info("zimsdk", "friendShipOpt error ,errorcode:%d, msg:%s", e.getErrorCode(), e.getMessage());
            }
        }).execute();
    }

    /**
     * Adds the entry at index size/2 and recurses with that index as the new size, halving down to
     * 0. For size 10 it adds indices 5, 2 and 1, then stops at middle 0. For size 1 it adds
     * nothing. The list must already be sorted for the samples to mean the same contacts on every
     * run.
     */
    public final void getBinaryItem(List<ZIMUserProfile> sampleList, List<ZIMUserProfile> allProfileList, int size) {
        int middle = size / 2;
        L.info("zimsdk", "getBinaryItem--searching... size:%d,,, middle:%d", size, middle);
        if (middle > 0) {
            sampleList.add(allProfileList.get(middle));
            L.debug("zimBinary", "查找中，，middle:" + middle);
            this.getBinaryItem(sampleList, allProfileList, middle);
        } else {
            L.debug("zimBinary", "查找end，，middle:" + middle);
        }

    }

    @Override
    public List<ZIMUserProfile> getBlackList() {
        return this.sessionCache.getBlackList();
    }

    /**
     * Fires onLoadStart, clears the session and resets paging to page 1. When updateTime is 0, it
     * also deletes the friend table before reading the database. Database rows are shown to
     * listeners through onLoadFinish before any network result arrives.
     */
    public void getContactList(final long updateTime) {
        L.info("zimsdk", "getContactList  run!! --->,updatetime:%d", updateTime);
        this.onLoadStart(updateTime);
        this.sessionCache.clearContacts();
        this.PAGE_INDEX = 1;
        if (updateTime == 0L) {
            this.dbCtrl.deleteFriendDb();
        }

        this.dbCtrl.loadAllContacts(new ZIMResultCallback<List<ZIMUserProfile>>() {
            @Override
            public void onSuccess(List<ZIMUserProfile> obj) {
                List<ZIMUserProfile> friendList = obj;
                boolean insertDB = false;
                // insertDB records whether local rows were shown. That decides whether the sync
                // end fires another onLoadFinish.
                if (friendList.size() > 0) {
                    ZIMFriendShipCtrl.this.insertToSession(friendList);
                    ZIMFriendShipCtrl.this.onLoadFinish(updateTime);
                    insertDB = true;
                }

                L.info("zimsdk", "getContactList  getContactListFromDb success, startQueryNet sessionSize:%d,updateTime:%d", friendList.size(), updateTime);
                // A stored update time with an empty table means the time no longer describes
                // local data, so everything is reset and fetched again.
                if (updateTime > 0L && friendList.size() == 0) {
                    L.info("zimsdk", "updateDb、friendDb not match，do fullSync！");
                    ZIMFriendShipCtrl.this.doFullSync();
                } else {
                    L.info("zimsdk", "updateDb、friendDb  match，do gainSync!");
                    ZIMFriendShipCtrl.this.startQueryContactList(updateTime, insertDB);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info("zimsdk", "getContactList  getContactListFromDb onError, msg:%s, direct startQueryNet, updateTime=0 ", errorMsg);
                // A database failure falls back to a network query from time 0, which sets
                // forceFullSync, without resetting the stored update time.
                ZIMFriendShipCtrl.this.startQueryContactList(0L, false);
            }
        });
    }

    @Override
    public List<ZIMUserProfile> getFansList() {
        return this.sessionCache.getFansList();
    }

    @Override
    public List<ZIMUserProfile> getFollowList() {
        return this.sessionCache.getFollowList();
    }

    @Override
    public List<ZIMUserProfile> getFriendList() {
        return this.sessionCache.getFriendList();
    }

    /**
     * Later duplicates in friendList win inside the temporary map. putAll then overwrites cached
     * entries that have the same id.
     */
    public final void insertToSession(List<ZIMUserProfile> friendList) {
        Map<Long, ZIMUserProfile> map = new HashMap();
        Iterator iterator = friendList.iterator();

        while (iterator.hasNext()) {
            ZIMUserProfile profile = (ZIMUserProfile) iterator.next();
            map.put(profile.getId(), profile);
        }

        this.sessionCache.getContacts().putAll(map);
    }

    @Override
    public boolean isBlackList(long uid) {
        ZIMUserProfile profile = (ZIMUserProfile) this.sessionCache.getContacts().get(uid);
        return profile != null && profile.getFriendType() == -1;
    }

    @Override
    public boolean isFans(long uid) {
        ZIMUserProfile profile = (ZIMUserProfile) this.sessionCache.getContacts().get(uid);
        // Only friend type 5 counts as a fan.
        return profile != null && profile.getFriendType() == 5;
    }

    @Override
    public boolean isFollow(long uid) {
        ZIMUserProfile profile = (ZIMUserProfile) this.sessionCache.getContacts().get(uid);
        if (profile == null) {
            L.error("zimsdk", "isFollow user = null uid ：%d， sessionContactSize:%d", uid, this.sessionCache.getContacts().size());
            return false;
        } else {
            L.info("zimsdk", "isFollow user uid ：%d, friendType : %d", uid, profile.getFriendType());
            // Types 2 and 1 both count, so a contact that isFriend reports true for also counts as
            // followed.
            return profile.getFriendType() == 2 || profile.getFriendType() == 1;
        }
    }

    @Override
    public boolean isFriend(long uid) {
        ZIMUserProfile profile = (ZIMUserProfile) this.sessionCache.getContacts().get(uid);
        if (profile == null) {
            L.error("zimsdk", "isFriend user = null uid ：%d， sessionContactSize:%d", uid, this.sessionCache.getContacts().size());
            return false;
        } else {
            L.info("zimsdk", "isFriend user uid ：%d, friendType : %d，sessionContactSize:%d", uid, profile.getFriendType(), this.sessionCache.getContacts().size());
            // Only type 2 counts. An uncached uid is logged as an error and returns false.
            return profile.getFriendType() == 2;
        }
    }

    // Builds an md5 fingerprint from the first, last and binary-split samples of the sorted contacts
    public final void computeContactsMd5(List<ZIMUserProfile> allProfileList, ZIMResultCallback<String> listener) {
        // Sorting by id makes the sample positions independent of map iteration order. This also
        // reorders the caller's list.
        Collections.sort(allProfileList, new Comparator<ZIMUserProfile>() {
            @Override
            public int compare(ZIMUserProfile o1, ZIMUserProfile o2) {
                return Long.compare(o1.getId(), o2.getId());
            }
        });
        String md5 = "";
        int size = allProfileList.size();

        // An empty list skips sampling, and the listener receives the initial empty md5.
        if (size > 0) {
            List<ZIMUserProfile> sampleList = new ArrayList();
            ZIMUserProfile beginProfile = (ZIMUserProfile) allProfileList.get(0);
            ZIMUserProfile endProfile = (ZIMUserProfile) allProfileList.get(size - 1);
            // The sample order is first, last, then the halving indices. For 10 contacts that is
            // indices 0, 9, 5, 2 and 1.
            sampleList.add(beginProfile);
            sampleList.add(endProfile);
            L.info("zimsdk", "getBinaryItem-- before userProfilesSize:%d,,,sampleSize:%d", size, sampleList.size());
            this.getBinaryItem(sampleList, allProfileList, size);
            StringBuilder sb = new StringBuilder();

            ZIMUserProfile profileIt;
            // Each sample contributes id, an underscore and friend type in the loop body, then the
            // config's signature extra and a semicolon in the update clause. Id 42 with type 2 and
            // extra "x" gives "42_2x;".
            for (Iterator iterator = sampleList.iterator(); iterator.hasNext(); sb.append(ZIMManager.getInstance().getSdkConfig().getConfigCallback().getSignatureExtra(profileIt)).append(";")) {
                profileIt = (ZIMUserProfile) iterator.next();
                sb.append(profileIt.getId()).append("_").append(profileIt.getFriendType());
            }

            L.info("zimsdk", "getBinaryItem md5Result-- md5:%s,,,sampleSize:%d", sb.toString(), sampleList.size());
            md5 = md5Encode(sb.toString());
        }

        // The listener is called synchronously on the calling thread.
        listener.onSuccess(md5);
    }

    /**
     * Runs on the handler after a successful alias request. A cached profile gets the new alias
     * and its database row is rewritten. The change notification is posted to listeners in either
     * case.
     */
    public final void modifyAliasNameSuccess(long uid, String name) {
        final ZIMUserProfile profile = (ZIMUserProfile) this.sessionCache.getContacts().get(uid);
        if (profile != null) {
            profile.setAliasName(name);
            L.info("zimsdk", "modifyAliasNameSuccess-updateItem value, uid:%d, friendType:%d", profile.getId(), profile.getFriendType());
            this.dbCtrl.updateItem(ZIMDbItemUtil.TABLE_CONTACT, profile);
        }

        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                Iterator iterator = ZIMFriendShipCtrl.this.listeners.iterator();

                while (iterator.hasNext()) {
                    ContactOnlineListener listener = (ContactOnlineListener) iterator.next();
                    listener.onFriendInfoChanged(Collections.singletonList(profile));
                }

            }
        });
    }

    @Override
    public void modifyFriendInfo(final List<ZIMUserProfile> profiles) {
        L.info("zimsdk", "modifyFriendInfo-updateFriendInfo size:%d", profiles.size());
        this.updateFriendInfo(profiles);
        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                Iterator iterator = ZIMFriendShipCtrl.this.listeners.iterator();

                while (iterator.hasNext()) {
                    ContactOnlineListener listener = (ContactOnlineListener) iterator.next();
                    listener.onFriendInfoChanged(profiles);
                }

            }
        });
    }

    /**
     * Parses the frienders into update and delete lists. needReload true uses the push path, which
     * ignores entries not newer than the stored update time; false uses the diffing path. The
     * database receives both full lists either way. Conversations reload only when a type-2 entry
     * was added or removed.
     */
    public final void applyFriendersUpdate(FriendExt$Friender[] friends, boolean needReload, ZIMActionCallback listener) {
        long currentUpdateTime = this.sessionCache.getZIMUpdateInfo().getDataUpdateTime();
        ZIMUserProfile.ProfileParseResult parseResult = ZIMUserProfile.parseFrienders(friends, ZIMManager.getInstance().getSdkConfig().getConfigCallback());
        L.info("zimsdk", "optResUpdate-parseData-currentUpdateTime:%d", currentUpdateTime);
        List<ZIMUserProfile> updateList = parseResult.getUsers();
        List<ZIMUserProfile> deleteList = parseResult.getDeleteUsers();
        boolean result = false;
        if (needReload) {
            result = this.updateSessionAndCallListenerWithPush(updateList, deleteList);
        } else {
            result = this.updateSessionAndCallListener(updateList, deleteList, true, false);
        }

        this.dbCtrl.batchUpdateProfiles(updateList, deleteList, listener);
        if (result) {
            this.reLoadConversation();
        }

    }

    /**
     * Used for server pages. When isNeedForce is true, the comparison with cached entries is
     * skipped, so every update is reported to listeners as an add and isPush is false. Unlike
     * applyFriendersUpdate, this never reloads conversations.
     */
    public final ZIMUserProfile.ProfileParseResult parseFriendersAndUpdate(FriendExt$Friender[] friends, boolean isNeedForce, ZIMActionCallback listener) {
        ZIMUserProfile.ProfileParseResult result = ZIMUserProfile.parseFrienders(friends, ZIMManager.getInstance().getSdkConfig().getConfigCallback());
        List<ZIMUserProfile> updateList = result.getUsers();
        List<ZIMUserProfile> deleteList = result.getDeleteUsers();
        this.updateSessionAndCallListener(updateList, deleteList, false, isNeedForce);
        this.dbCtrl.batchUpdateProfiles(updateList, deleteList, listener);
        return result;
    }

    /**
     * This and the other onLoad notifications below post to BaseApp.gMainHandle and skip null
     * listeners.
     */
    public final void onLoadError(final Long updateTime) {
        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                Iterator iterator = ZIMFriendShipCtrl.this.listeners.iterator();

                while (iterator.hasNext()) {
                    ContactOnlineListener listener = (ContactOnlineListener) iterator.next();
                    if (listener != null) {
                        listener.onLoadError(updateTime);
                    }
                }

            }
        });
    }

    public final void onLoadFinish(final Long updateTime) {
        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                Iterator iterator = ZIMFriendShipCtrl.this.listeners.iterator();

                while (iterator.hasNext()) {
                    ContactOnlineListener listener = (ContactOnlineListener) iterator.next();
                    if (listener != null) {
                        listener.onLoadFinish(updateTime);
                    }
                }

            }
        });
    }

    /**
     * pageIndex is not forwarded; listeners receive only updateTime.
     */
    public final void onLoadProcessing(final int pageIndex, final long updateTime) {
        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                Iterator iterator = ZIMFriendShipCtrl.this.listeners.iterator();

                while (iterator.hasNext()) {
                    ContactOnlineListener listener = (ContactOnlineListener) iterator.next();
                    if (listener != null) {
                        listener.onLoadProcessing(updateTime);
                    }
                }

            }
        });
    }

    public final void onLoadStart(final Long updateTime) {
        BaseApp.gMainHandle.post(new Runnable() {
            @Override
            public void run() {
                Iterator iterator = ZIMFriendShipCtrl.this.listeners.iterator();

                while (iterator.hasNext()) {
                    ContactOnlineListener listener = (ContactOnlineListener) iterator.next();
                    if (listener != null) {
                        listener.onLoadStart(updateTime);
                    }
                }

            }
        });
    }

    /**
     * userId is stored before the database login and the upgrade query, so callbacks that write
     * under userId use the new account.
     */
    public synchronized void onLogin(Context context, long userId, String userAccount) {
        this.userId = userId;
        this.dbCtrl.onLogin(context, userId, userAccount);
        this.upgrade.getUpdateInfo(userId);
    }

    public void onLogout() {
        // Only the session cache is reset. userId, PAGE_INDEX, syncing and pendingPushFriends keep
        // their values.
        this.sessionCache.reset();
    }

    @Override
    public void queryContactOnlineList(int type) {
        // Online status queries go to onlineCtrl, which reports to the same listener list shared
        // in addListener.
        this.onlineCtrl.doQueryContactOnlineList(type);
    }

    public void reLoadConversation() {
        this.conversationCtrl.reLoadConversation();
    }

    @Override
    public ZIMUserProfile searchLocalContactById(long contactId) {
        L.info("zimsdk", "searchLocalContactById  uid ：%d, contactSize : %d", contactId, this.sessionCache.getContacts().size());
        // Returns null when the id is not in the session.
        return (ZIMUserProfile) this.sessionCache.getContacts().get(contactId);
    }

    public void setConversationCtrl(ZIMConversationCtrl conversationCtrl) {
        this.conversationCtrl = conversationCtrl;
    }

    /**
     * Marks a sync as running and requests one page. updateTime 0 asks for a forced full sync. In
     * a full sync a page of 50 entries is parsed, the page counter is incremented, and the next
     * page is requested from inside the response. A shorter page, or any incremental response,
     * ends the sync. For 120 contacts, pages 1 and 2 return 50 each and page 3 returns 20 and
     * ends. For exactly 100, page 3 returns 0 and ends.
     */
    public final void startQueryContactList(final long updateTime, final boolean hasLocal) {
        this.syncing = true;
        boolean needForceUpdate = updateTime == 0L;
        L.info("zimsdk", "startQueryContactList  run!! updateTime:%d, needForceUpdate:%b, PAGE_INDEX:%d", updateTime, needForceUpdate, this.PAGE_INDEX);
        FriendExt$ContactListReq req = new FriendExt$ContactListReq();
        req.contactType = 1;
        req.beginTime = updateTime;
        req.forceFullSync = needForceUpdate;
        req.page = this.PAGE_INDEX;
        (new FriendFunction.ContactList(req) {
            @Override
            public void onResponse(@NonNull FriendExt$ContactListRes response) {
                FriendExt$Friender[] friends = response.list;
                L.info("zimsdk", "startQueryContactList success , size:" + friends.length);
                if (updateTime == 0L) {
                    // A full page means more pages follow
                    if (friends.length < 50) {
                        L.info("zimsdk", "startQueryContactList fullSync end! , no more data, page:%d, response.updateTime:%d", ZIMFriendShipCtrl.this.PAGE_INDEX, response.syncTime);
                        this.syncResponseData(friends, response);
                        ZIMFriendShipCtrl.this.PAGE_INDEX = 1;
                    } else {
                        L.info("zimsdk", "startQueryContactList fullSync next req! , page:%d, local updateTime:%d", ZIMFriendShipCtrl.this.PAGE_INDEX, 0);
                        // Intermediate pages notify progress and go straight into the session with
                        // force, without touching the stored update time.
                        ZIMFriendShipCtrl.this.onLoadProcessing(1, updateTime);
                        ZIMFriendShipCtrl.parseFriendersWithResult(ZIMFriendShipCtrl.this, friends, updateTime == 0L, (ZIMActionCallback) null);
                        ++ZIMFriendShipCtrl.this.PAGE_INDEX;
                        ZIMFriendShipCtrl.this.startQueryContactList(updateTime, hasLocal);
                    }
                } else {
                    L.info("zimsdk", "startQueryContactList , gainSync end!, local.updateTime:%d , response.updateTime:%d", updateTime, response.syncTime);
                    this.syncResponseData(friends, response);
                }

            }

            // syncing is cleared first, so pushes that arrive from here on are applied directly.
            // The final page is parsed with force even for an incremental sync. onLoadFinish(0)
            // fires only when no local rows were shown earlier.
            public final void syncResponseData(FriendExt$Friender[] friends, FriendExt$ContactListRes response) {
                ZIMFriendShipCtrl.this.syncing = false;
                ZIMFriendShipCtrl.parseFriendersWithResult(ZIMFriendShipCtrl.this, friends, true, (ZIMActionCallback) null);
                if (!hasLocal) {
                    ZIMFriendShipCtrl.this.onLoadFinish(0L);
                }

                // The server sync time is stored before the queued pushes are replayed. Only
                // pushes created after that time therefore pass the filter in
                // updateSessionAndCallListenerWithPush.
                ZIMFriendShipCtrl.getSessionCache(ZIMFriendShipCtrl.this).getZIMUpdateInfo().setDataUpdateTime(response.syncTime);
                ZIMFriendShipCtrl.getDbCtrl(ZIMFriendShipCtrl.this).syncUpdateTime(userId, response.syncTime);
                ZIMFriendShipCtrl.this.dealThePushCacheList();
                // The md5 check runs after every completed sync, subject to its day window.
                ZIMFriendShipCtrl.this.checkMd5IfNeed();
            }

            @Override
            public void onError(@NonNull TaskException e) {
                L.info("zimsdk", "syncContactList onError  code:%d,msg:%s", e.getErrorCode(), e.getMessage());
                ZIMFriendShipCtrl.this.PAGE_INDEX = 1;
                ZIMFriendShipCtrl.this.onLoadError(updateTime);
                ZIMFriendShipCtrl.this.syncing = false;
            }
        }).execute();
    }

    /**
     * An entry replaces the cached profile and its database row only when the uid is uncached or
     * its friend type is unchanged, so this path never changes a contact's friend type.
     */
    public final void updateFriendInfo(List<ZIMUserProfile> freshList) {
        Iterator iterator = freshList.iterator();
        while (iterator.hasNext()) {
            ZIMUserProfile profile = (ZIMUserProfile) iterator.next();
            ZIMUserProfile liverProfile = (ZIMUserProfile) this.sessionCache.getContacts().get(profile.getId());
            if (liverProfile == null || liverProfile.getFriendType() == profile.getFriendType()) {
                sessionCache.getContacts().put(profile.getId(), profile);
                L.info("zimsdk", "updateFriendInfo-updateItem value, uid:%d, friendType:%d", profile.getId(), profile.getFriendType());
                dbCtrl.updateItem(ZIMDbItemUtil.TABLE_CONTACT, profile);
            } else {
                L.error("zimsdk", "updateFriendInfo-friendType-error,ignore! uid:%d, preFriendType:%d<-->newFriendType:%d", profile.getId(), liverProfile.getFriendType(), profile.getFriendType());
            }
        }
    }

    /**
     * Diffs each update against the session unless needForce is set. The same type replaces the
     * entry silently; a different type lists the uid as deleted under its old type and added under
     * its new one. Deletes are removed from the session and reported under their cached type.
     * Types outside 2, 1, 5 and -1 are stored but never reported. Returns true when a type-2 entry
     * appears on either side.
     */
    public final boolean updateSessionAndCallListener(List<ZIMUserProfile> updateList, List<ZIMUserProfile> deleteList, boolean needReload, boolean needForce) {
        List<ZIMUserProfile> addFriendList = new ArrayList();
        List<ZIMUserProfile> addFollowList = new ArrayList();
        List<ZIMUserProfile> addFanList = new ArrayList();
        List<ZIMUserProfile> addBlackList = new ArrayList();
        List<Long> delFriendUids = new ArrayList();
        List<Long> delFollowUids = new ArrayList();
        List<Long> delFansUids = new ArrayList();
        List<Long> delBlackListUids = new ArrayList();
        boolean friendChanged = false;
        Iterator deleteUser = updateList.iterator();

        while (deleteUser.hasNext()) {
            ZIMUserProfile innerUser = (ZIMUserProfile) deleteUser.next();
            int newType = innerUser.getFriendType();
            int oldType = -2;
            boolean needAdd = true;
            ZIMUserProfile profile;
            if (!needForce) {
                profile = (ZIMUserProfile) this.sessionCache.getContacts().get(innerUser.getId());
                if (profile != null) {
                    oldType = profile.getFriendType();
                    if (newType == profile.getFriendType()) {
                        needAdd = false;
                    } else if (oldType == 2) {
                        delFriendUids.add(profile.getId());
                        friendChanged = true;
                    } else if (oldType == 1) {
                        delFollowUids.add(profile.getId());
                    } else if (oldType == 5) {
                        delFansUids.add(profile.getId());
                    } else if (oldType == -1) {
                        delBlackListUids.add(profile.getId());
                    }
                }
            }

            // The incoming profile always replaces the cached one, including when no listener is
            // told.
            this.sessionCache.getContacts().put(innerUser.getId(), innerUser);
            if (needAdd) {
                if (newType == 2) {
                    addFriendList.add(innerUser);
                    friendChanged = true;
                } else if (newType == 1) {
                    addFollowList.add(innerUser);
                } else if (newType == 5) {
                    addFanList.add(innerUser);
                } else if (newType == -1) {
                    addBlackList.add(innerUser);
                }
            }
        }

        Iterator iterator = deleteList.iterator();

        while (iterator.hasNext()) {
            ZIMUserProfile deleteUser1 = (ZIMUserProfile) iterator.next();
            // A delete for an uncached uid is a no-op and produces no notification.
            ZIMUserProfile innerUser = (ZIMUserProfile) this.sessionCache.getContacts().remove(deleteUser1.getId());
            if (innerUser != null) {
                int oldType = innerUser.getFriendType();
                if (oldType == 2) {
                    delFriendUids.add(innerUser.getId());
                    friendChanged = true;
                } else if (oldType == 1) {
                    delFollowUids.add(innerUser.getId());
                } else if (oldType == 5) {
                    delFansUids.add(innerUser.getId());
                } else if (oldType == -1) {
                    delBlackListUids.add(innerUser.getId());
                }
            }
        }

        ZIMNotifyResult result = new ZIMNotifyResult(addFriendList, delFriendUids, addFollowList, delFollowUids, addFanList, delFansUids, addBlackList, delBlackListUids);
        // needReload is passed through as isPush. applyFriendersUpdate passes true, and the sync
        // pages pass false.
        this.doCallBackListenerOnUiThread(result, needReload);
        return friendChanged;
    }

    // Pushed changes not newer than the last synced data are ignored
    public final boolean updateSessionAndCallListenerWithPush(List<ZIMUserProfile> updateList, List<ZIMUserProfile> deleteList) {
        List<ZIMUserProfile> addFriendList = new ArrayList();
        List<ZIMUserProfile> addFollowList = new ArrayList();
        List<ZIMUserProfile> addFanList = new ArrayList();
        List<ZIMUserProfile> addBlackList = new ArrayList();
        List<Long> delFriendUids = new ArrayList();
        List<Long> delFollowUids = new ArrayList();
        List<Long> delFansUids = new ArrayList();
        List<Long> delBlackListUids = new ArrayList();
        boolean friendChanged = false;
        Iterator innerUser = updateList.iterator();

        while (innerUser.hasNext()) {
            ZIMUserProfile innerUser1 = (ZIMUserProfile) innerUser.next();
            // With a stored update time of 1000, a push whose createdTime is 1000 is skipped and
            // one with 1001 is applied.
            if (innerUser1.getCreatedTime() <= this.sessionCache.getZIMUpdateInfo().getDataUpdateTime()) {
                continue;
            }

            // Unlike the diffing path, an existing entry is always reported deleted under its
            // cached type before the new one is added. A push with an unchanged type therefore
            // produces both a delete and an add for that uid.
            ZIMUserProfile remoteUser = (ZIMUserProfile) this.sessionCache.getContacts().get(innerUser1.getId());
            if (remoteUser != null) {
                int newType = remoteUser.getFriendType();
                if (newType == 2) {
                    delFriendUids.add(remoteUser.getId());
                    friendChanged = true;
                } else if (newType == 1) {
                    delFollowUids.add(remoteUser.getId());
                } else if (newType == 5) {
                    delFansUids.add(remoteUser.getId());
                } else if (newType == -1) {
                    delBlackListUids.add(remoteUser.getId());
                }
            }

            this.sessionCache.getContacts().put(innerUser1.getId(), innerUser1);
            int newType1 = innerUser1.getFriendType();
            if (newType1 == 2) {
                addFriendList.add(innerUser1);
                friendChanged = true;
            } else if (newType1 == 1) {
                addFollowList.add(innerUser1);
            } else if (newType1 == 5) {
                addFanList.add(innerUser1);
            } else if (newType1 == -1) {
                addBlackList.add(innerUser1);
            }
        }

        Iterator iterator = deleteList.iterator();

        while (iterator.hasNext()) {
            ZIMUserProfile deleteUser = (ZIMUserProfile) iterator.next();
            // Deletes use the same createdTime filter as the updates.
            if (deleteUser.getCreatedTime() <= this.sessionCache.getZIMUpdateInfo().getDataUpdateTime()) {
                continue;
            }

            ZIMUserProfile deleteProfile = (ZIMUserProfile) this.sessionCache.getContacts().remove(deleteUser.getId());
            if (deleteProfile != null) {
                int oldType = deleteProfile.getFriendType();
                if (oldType == 2) {
                    delFriendUids.add(deleteProfile.getId());
                    friendChanged = true;
                } else if (oldType == 1) {
                    delFollowUids.add(deleteProfile.getId());
                } else if (oldType == 5) {
                    delFansUids.add(deleteProfile.getId());
                } else if (oldType == -1) {
                    delBlackListUids.add(deleteProfile.getId());
                }
            }
        }

        ZIMNotifyResult result = new ZIMNotifyResult(addFriendList, delFriendUids, addFollowList, delFollowUids, addFanList, delFansUids, addBlackList, delBlackListUids);
        // Results from this path always reach listeners with isPush true.
        this.doCallBackListenerOnUiThread(result, true);
        return friendChanged;
    }

    /**
     * Copy-on-write lets main-thread dispatch iterate while addListener runs on another thread.
     * The same list object is handed to onlineCtrl.
     */
    public List<ContactOnlineListener> listeners = new CopyOnWriteArrayList();

    @Override
    public void addListener(ContactOnlineListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

        this.onlineCtrl.setListeners(this.listeners);
    }

    /**
     * In a full sync, a page with fewer entries than this marks the last page.
     * startQueryContactList compares against the literal 50.
     */
    public final int PAGE_SIZE = 50;
    public final int START_PAGE = 1;
    /**
     * The next server page to request. It is reset to 1 when getContactList starts, after the last
     * page and on error.
     */
    public int PAGE_INDEX = 1;
    /**
     * True from the first page request until the last page or an error. While it is set,
     * friendShipPush queues pushes.
     */
    public boolean syncing = false;
    /**
     * Filled by friendShipPush during a sync and drained by dealThePushCacheList once the sync
     * ends.
     */
    public List<FriendExt$Friender> pendingPushFriends = new ArrayList();

    @Override
    public void searchContacts(String searchKeyWord, int searchType, int maxResult, ZIMResultCallback<List<ZIMSearchResult>> resultBack) {
        // Searching is delegated to the database with the given keyword, type and result limit.
        // The session cache is not consulted.
        this.dbCtrl.searchContactsByType(searchKeyWord, searchType, maxResult, resultBack);
    }
}
