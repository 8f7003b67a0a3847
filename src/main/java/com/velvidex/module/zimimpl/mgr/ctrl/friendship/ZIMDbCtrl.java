/*
 * Runs the friendship module's local database work: contact searches, full contact loads, batch
 * profile writes, per-user sync metadata and database setup and deletion. Each interface call
 * wraps its work in a Runnable and posts it to one Handler, so the work runs one task at a time on
 * that Handler's thread, and callbacks fire from there. Reads build SQL over the contact table and
 * map cursor rows into ZIMUserProfile objects. Writes are delegated to the ZIMDbOperatorManager
 * singleton. onLogin initializes that manager on the same queue, so requests posted after it run
 * against the user's database. The update table is read by uid with limit 1 and holds the data
 * update time, md5 check time and version code.
 */
package com.velvidex.module.zimimpl.mgr.ctrl.friendship;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.tencent.wcdb.Cursor;
import com.velvidex.module.zimapi.bean.ZIMDbUpdateInfo;
import com.velvidex.module.zimapi.bean.ZIMSearchResult;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimimpl.core.zim.ZIMDbOperatorManager;
import com.velvidex.module.zimimpl.db.ZIMDbItemUtil;

import java.util.ArrayList;
import java.util.List;

import contract.ZIMDbApi;

import s3.ZIMActionCallback;
import s3.ZIMResultCallback;

/**
 * Every interface method overridden here posts its work through postTask instead of running
 * inline. queryProfilesFromDb, searchContact and mapSearchType run synchronously on whatever
 * thread calls them.
 */
public class ZIMDbCtrl implements ZIMDbApi {
    /**
     * Queue for all database work from this class; callbacks passed to the posted methods are
     * invoked on this Handler's thread.
     */
    public Handler handler;

    public ZIMDbCtrl(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void searchContactsByType(final String keyword, final int searchType, final int limit, final ZIMResultCallback<List<ZIMSearchResult>> zimResultCallback) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                int contactType = mapSearchType(searchType);
                String limitClause = "";
                // A limit of -1 means no cap; for example, a limit of 20 appends " limit 20" after
                // the order by clause. In the all-types case each of the three queries is capped
                // on its own, so up to 60 rows can come back.
                if (limit != -1) {
                    limitClause = " limit " + limit;
                }
                List<ZIMSearchResult> results = new ArrayList<>();
                try {
                    // The all-types search runs one query per stored friend type and labels each
                    // group with the matching result type: friend type 2 becomes 2, 1 becomes 3
                    // and 5 becomes 4. Empty groups are left out, so the list can be empty.
                    if (contactType == -2) {
                        List<ZIMUserProfile> contactsType2 = searchContact(keyword, limitClause, ZIMDbItemUtil.friendType + " =" + 2);
                        List<ZIMUserProfile> contactsType1 = searchContact(keyword, limitClause, ZIMDbItemUtil.friendType + " =" + 1);
                        List<ZIMUserProfile> contactsType5 = searchContact(keyword, limitClause, ZIMDbItemUtil.friendType + " =" + 5);
                        if (contactsType2.size() > 0) {
                            results.add(new ZIMSearchResult(2, contactsType2));
                        }
                        if (contactsType1.size() > 0) {
                            results.add(new ZIMSearchResult(3, contactsType1));
                        }
                        if (contactsType5.size() > 0) {
                            results.add(new ZIMSearchResult(4, contactsType5));
                        }
                    } else {
                        // A single-type search always adds one group, even with no rows, and
                        // labels it with the caller's searchType rather than the stored friend
                        // type.
                        results.add(new ZIMSearchResult(searchType, searchContact(keyword, limitClause, ZIMDbItemUtil.friendType + " =" + contactType)));
                    }
                } catch (Exception e) {
                    L.info("zimsdk", "search contact Exception: " + e.getMessage());
                    if (zimResultCallback != null) {
                        zimResultCallback.onError(-1, e.getMessage());
                    }
                }
                if (zimResultCallback != null) {
                    zimResultCallback.onSuccess(results);
                }
            }
        });
    }

    @Override
    public void batchUpdateProfiles(final List<ZIMUserProfile> addUsers, final List<ZIMUserProfile> deleteUsers, final ZIMActionCallback zimActionCallback) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                // getTabName returns the contact table constant; if it is empty the task ends
                // without calling the callback.
                String tabName = ZIMDbCtrl.getTabName();
                if (TextUtils.isEmpty(tabName)) {
                    return;
                }
                L.info("zimsdk", "batchInsert data addUsersSize:%d, deleteSize:%d,", Integer.valueOf(addUsers.size()), Integer.valueOf(deleteUsers.size()));
                // The delete list is passed before the add list, in the order batchOpt takes its
                // arguments.
                ZIMDbOperatorManager.getInstance().batchOpt(tabName, deleteUsers, addUsers);
                if (zimActionCallback != null) {
                    zimActionCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void queryUpdateInfo(final long userId, final ZIMResultCallback<ZIMDbUpdateInfo> zimResultCallback) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                // With limit 1 the loop below runs at most once, so onSuccess is called at most
                // once.
                String sql = "select * from " + ZIMDbItemUtil.TABLE_UPDATE + " where uid = " + userId + " limit 1";
                L.info("zimsdk", "search TABLE_UPDATE sql: " + sql);
                Cursor cursor = null;
                try {
                    cursor = ZIMDbOperatorManager.getInstance().query(sql, null);
                    // No row gives error code 2, which ZIMFriendShipUpgrade reads as "no record
                    // yet" and answers by inserting one.
                    if (cursor.getCount() > 0) {
                        ZIMDbUpdateInfo updateInfo = new ZIMDbUpdateInfo();
                        while (cursor.moveToNext()) {
                            long uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"));
                            long dataUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow("newUpdateTime"));
                            long md5CheckTime = cursor.getLong(cursor.getColumnIndexOrThrow("md5CheckTime"));
                            long versionCode = cursor.getLong(cursor.getColumnIndexOrThrow("versionCodeCheckTime"));
                            L.debug("zimsdk", "uid: %d,dataUpdateTime:%d,md5CheckTime:%d,versionCode:%d,", Long.valueOf(uid), Long.valueOf(dataUpdateTime), Long.valueOf(md5CheckTime), Long.valueOf(versionCode));
                            updateInfo.setUid(uid);
                            updateInfo.setDataUpdateTime(dataUpdateTime);
                            updateInfo.setVersionCode(versionCode);
                            updateInfo.setMd5CheckTime(md5CheckTime);
                            zimResultCallback.onSuccess(updateInfo);
                        }
                    } else {
                        L.info("zimsdk", "getUpdateInfo count=0, has no updateinfo!");
                        zimResultCallback.onError(2, "updateinfo is null");
                    }
                } catch (Exception exception) {
                    L.info("zimsdk", "getUpdateInfo error, meesage:%s", exception.getMessage());
                    zimResultCallback.onError(-1, exception.getMessage());
                } finally {
                    // cursor is still null when the query itself throws, hence the check.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    @Override
    public void loadAllContacts(final ZIMResultCallback<List<ZIMUserProfile>> zimResultCallback) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                ZIMDbCtrl ctrl = ZIMDbCtrl.this;
                // Reaches queryProfilesFromDb through the static helper, so the full load runs on
                // the Handler thread.
                queryContactTable(ctrl, ZIMDbItemUtil.TABLE_CONTACT, zimResultCallback);
            }
        });
    }

    @Override
    public void deleteFriendDb() {
        postTask(new Runnable() {
            @Override 
            public void run() {
                ZIMDbOperatorManager.getInstance().deleteFriendDb();
            }
        });
    }

    /**
     * Runs synchronously, so callers post it first, as loadAllContacts does. Rows come back sorted
     * by sort key ascending, and each profile gets view style 16. Unlike searchContact, this
     * method reads no room id, online or update-time column.
     */
    public final void queryProfilesFromDb(String tableName, ZIMResultCallback<List<ZIMUserProfile>> zimResultCallback) {
        String sql = "select * from " + tableName + " order by " + ZIMDbItemUtil.sortKey + " asc";
        Cursor query = ZIMDbOperatorManager.getInstance().query(sql, new String[0]);
        int count = query.getCount();
        L.info("zimsdk", "getDataFromDb --count:%d", Integer.valueOf(count));
        // Presized from the cursor count, since every row becomes one profile.
        List<ZIMUserProfile> profiles = new ArrayList<>(count);
        try {
            while (query.moveToNext()) {
                ZIMUserProfile profile = new ZIMUserProfile();
                long id = query.getLong(query.getColumnIndexOrThrow(ZIMDbItemUtil.userId));
                long id2 = query.getLong(query.getColumnIndexOrThrow(ZIMDbItemUtil.userId2));
                String name = query.getString(query.getColumnIndexOrThrow(ZIMDbItemUtil.name));
                String sortKey = query.getString(query.getColumnIndexOrThrow(ZIMDbItemUtil.sortKey));
                String signature = query.getString(query.getColumnIndexOrThrow(ZIMDbItemUtil.signature));
                String faceIcon = query.getString(query.getColumnIndexOrThrow(ZIMDbItemUtil.faceIcon));
                String aliasName = query.getString(query.getColumnIndexOrThrow(ZIMDbItemUtil.alias));
                long createdTime = query.getLong(query.getColumnIndexOrThrow(ZIMDbItemUtil.createdTime));
                long flag = query.getLong(query.getColumnIndexOrThrow(ZIMDbItemUtil.flag));
                int gender = query.getInt(query.getColumnIndexOrThrow(ZIMDbItemUtil.gender));
                int contactType = query.getInt(query.getColumnIndexOrThrow(ZIMDbItemUtil.friendType));
                byte[] extraData = ZIMDbItemUtil.decodeStringToBytes(query.getString(query.getColumnIndexOrThrow(ZIMDbItemUtil.newExtraData)));
                profile.setId(id);
                profile.setName(name);
                profile.setId2(id2);
                profile.setSortKey(sortKey);
                profile.setFlag(flag);
                profile.setFriendType(contactType);
                profile.setGender(gender);
                profile.setSignature(signature);
                profile.setAliasName(aliasName);
                profile.setFaceIcon(faceIcon);
                profile.setCreatedTime(createdTime);
                profile.setViewStyleType(16);
                profile.setExtraData(extraData);
                L.info("zimsdk", "uid: %d,name:%s,contactType:%d,", Long.valueOf(id), name, Integer.valueOf(contactType));
                profiles.add(profile);
            }
        } catch (Exception e) {
            L.info("zimsdk", "getDataFromDb --errorMsg:%s", e.getMessage());
            if (zimResultCallback != null) {
                zimResultCallback.onError(-1, e.getMessage());
            }
        } finally {
            // The cursor is closed here on both the normal and the exception path, before the
            // callback runs.
            query.close();
        }
        if (zimResultCallback != null) {
            zimResultCallback.onSuccess(profiles);
        }
    }

    @Override
    public void insertUpdateInfo(final ZIMDbUpdateInfo updateInfo) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                // The value logged as md5Value is the md5 check time.
                L.info("zimsdk", "insertUpdateInfo---userid:%d, md5Value:%d", Long.valueOf(updateInfo.getUid()), Long.valueOf(updateInfo.getMd5CheckTime()));
                try {
                    // Writes the same four columns that queryUpdateInfo reads back.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uid", Long.valueOf(updateInfo.getUid()));
                    contentValues.put("newUpdateTime", Long.valueOf(updateInfo.getDataUpdateTime()));
                    contentValues.put("md5CheckTime", Long.valueOf(updateInfo.getMd5CheckTime()));
                    contentValues.put("versionCodeCheckTime", Long.valueOf(updateInfo.getVersionCode()));
                    ZIMDbOperatorManager.getInstance().insert(ZIMDbItemUtil.TABLE_UPDATE, contentValues);
                } catch (Exception exception) {
                    L.info("zimsdk", "insertUpdateInfo---exception, userid:%d, message:%s", Long.valueOf(updateInfo.getUid()), exception.getMessage());
                }
            }
        });
    }

    @Override
    public void onLogin(final Context context, final long userId, final String loginParam) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                // Because this runs on the same queue, any task posted after onLogin sees the
                // initialized manager.
                ZIMDbOperatorManager.getInstance().init(context, userId, loginParam);
            }
        });
    }

    public final void postTask(Runnable runnable) {
        // Handler.post appends to the looper's queue, so tasks run one at a time in the order they
        // were posted.
        this.handler.post(runnable);
    }

    /**
     * condition is a ready SQL fragment such as "friendType =2", and limit is either empty or a
     * ready " limit N" suffix.
     */
    public final List<ZIMUserProfile> searchContact(String keyword, String limit, String condition) throws Exception {
        // Single quotes are doubled so the keyword cannot leave its SQL string literal
        String escapedKeyword = keyword == null ? null : keyword.replace("'", "''");
        // The keyword matches as a substring of the user id, second id or name; for example, "12"
        // matches id 31245. Rows are ordered by room id descending, then online descending, then
        // sort key ascending.
        String sql = "select * from " + ZIMDbItemUtil.TABLE_CONTACT + " where " + condition + " and (" + ZIMDbItemUtil.userId + " LIKE '%" + escapedKeyword + "%' or " + ZIMDbItemUtil.userId2 + " LIKE '%" + escapedKeyword + "%' or " + ZIMDbItemUtil.name + " LIKE '%" + escapedKeyword + "%') order by " + ZIMDbItemUtil.roomId + " desc, " + ZIMDbItemUtil.online + " desc, " + ZIMDbItemUtil.sortKey + " asc" + limit;
        L.info("zimsdk", "search contact sql: " + sql);
        Cursor cursor = null;
        List<ZIMUserProfile> profiles = new ArrayList<>();
        try {
            cursor = ZIMDbOperatorManager.getInstance().query(sql, null);
            // On zero rows the empty list is returned, which searchContactsByType uses to drop a
            // group.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ZIMUserProfile profile = new ZIMUserProfile();
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.userId));
                    long id2 = cursor.getLong(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.userId2));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.name));
                    String sortKey = cursor.getString(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.sortKey));
                    String signature = cursor.getString(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.signature));
                    long updateTime = cursor.getLong(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.updateTime));
                    String faceIcon = cursor.getString(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.faceIcon));
                    String aliasName = cursor.getString(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.alias));
                    long createdTime = cursor.getLong(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.createdTime));
                    long flag = cursor.getLong(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.flag));
                    int gender = cursor.getInt(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.gender));
                    int contactType = cursor.getInt(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.friendType));
                    long roomId = cursor.getLong(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.roomId));
                    int online = cursor.getInt(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.online));
                    byte[] extraData = ZIMDbItemUtil.decodeStringToBytes(cursor.getString(cursor.getColumnIndexOrThrow(ZIMDbItemUtil.newExtraData)));
                    L.debug("zimsdk", "uid: %d,name:%s,aliasName:%s,sortkey:%s,roomid:%d,online:%d,updateTime:%d", Long.valueOf(id), name, aliasName, sortKey, Long.valueOf(roomId), Integer.valueOf(online), Long.valueOf(updateTime));
                    profile.setId(id);
                    profile.setName(name);
                    profile.setId2(id2);
                    profile.setSortKey(sortKey);
                    profile.setFlag(flag);
                    profile.setGender(gender);
                    profile.setFriendType(contactType);
                    profile.setSignature(signature);
                    profile.setAliasName(aliasName);
                    profile.setFaceIcon(faceIcon);
                    profile.setCreatedTime(createdTime);
                    profile.setViewStyleType(16);
                    profile.setRoomId(roomId);
                    // Only a stored value of exactly 1 counts as online; any other value maps to
                    // false.
                    profile.setOnline(online == 1);
                    profile.setExtraData(extraData);
                    profiles.add(profile);
                }
            }
        } catch (Exception exception) {
            // Wrapping lets the method pass cursor errors up to searchContactsByType as one
            // unchecked exception.
            throw new RuntimeException(exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return profiles;
    }

    @Override
    public void syncUpdateMd5Time(final long userId, final long md5Value) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                L.info("zimsdk", "syncUpdateMd5Time---userid:%d, md5Value:%d", Long.valueOf(userId), Long.valueOf(md5Value));
                // Each sync method rewrites a single column of the update row for userId; the
                // other columns are left alone.
                ZIMDbOperatorManager.getInstance().syncUpdateItemValue("md5CheckTime", md5Value, userId);
            }
        });
    }

    @Override
    public void syncUpdateTime(final long userId, final long updateTime) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                L.info("zimsdk", "syncUpdateTime---userid:%d, updateTime:%d", Long.valueOf(userId), Long.valueOf(updateTime));
                ZIMDbOperatorManager.getInstance().syncUpdateItemValue("newUpdateTime", updateTime, userId);
            }
        });
    }

    @Override
    public void syncUpdateVersionCode(final long userId, final int versionCode) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                L.info("zimsdk", "syncUpdateVersionCode---userid:%d, newCode:%d", Long.valueOf(userId), Integer.valueOf(versionCode));
                // The int version code is widened to long for the same column update used by the
                // other sync methods.
                ZIMDbOperatorManager.getInstance().syncUpdateItemValue("versionCodeCheckTime", versionCode, userId);
            }
        });
    }

    @Override
    public void updateItem(final String tableName, final ZIMUserProfile profile) {
        postTask(new Runnable() {
            @Override 
            public void run() {
                ZIMDbOperatorManager.getInstance().updateItem(tableName, profile);
            }
        });
    }

    // Maps a search result type to the stored friend type; -2 means all types are searched
    public final int mapSearchType(int searchType) {
        if (searchType == 2) {
            return 2;
        }
        if (searchType == 3) {
            return 1;
        }
        // For example, 3 yields friend type 1 and 4 yields 5; any value other than 2, 3 or 4 falls
        // through to -2.
        if (searchType != 4) {
            return -2;
        }
        return 5;
    }

    public static String getTabName() {
        return ZIMDbItemUtil.TABLE_CONTACT;
    }

    /**
     * Static bridge used by the anonymous Runnable in loadAllContacts to call queryProfilesFromDb
     * on the given instance.
     */
    public static void queryContactTable(ZIMDbCtrl ctrl, String tableName, ZIMResultCallback<List<ZIMUserProfile>> zimResultCallback) {
        ctrl.queryProfilesFromDb(tableName, zimResultCallback);
    }
}
