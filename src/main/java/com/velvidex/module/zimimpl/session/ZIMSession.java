/*
 * Keeps the session's contacts in memory, keyed by a Long id, together with one update-info
 * object, and answers type-filtered list queries by scanning that map. All state sits in one ZData
 * so reset can drop everything at once.
 */
package com.velvidex.module.zimimpl.session;

import com.dalvenix.core.util.DontProguardClass;
import com.velvidex.module.zimapi.bean.ZIMDbUpdateInfo;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import r3.ContactStore;

@DontProguardClass
public class ZIMSession implements ContactStore {

    private ZData mData = new ZData();

    /**
     * Builds a new list on each call by a full scan; order follows the map's iteration order, not
     * insertion order.
     */
    private List<ZIMUserProfile> getContactByType(int type) {
        List<ZIMUserProfile> infos = new ArrayList<>();
        for (Map.Entry<Long, ZIMUserProfile> entry : mData.contacts.entrySet()) {
            if (entry.getValue().getFriendType() == type) {
                infos.add(entry.getValue());
            }
        }

        return infos;
    }

    @Override
    public void clearContacts() {
        mData.contacts.clear();
    }

    @Override
    public List<ZIMUserProfile> getBlackList() {
        return getContactByType(-1);
    }

    @Override
    public Map<Long, ZIMUserProfile> getContacts() {
        // Returns the live map, not a copy; after reset it is detached from the session.
        return mData.contacts;
    }

    @Override
    public List<ZIMUserProfile> getFansList() {
        return getContactByType(5);
    }

    @Override
    public List<ZIMUserProfile> getFollowList() {
        return getContactByType(1);
    }

    @Override
    public List<ZIMUserProfile> getFriendList() {
        return getContactByType(2);
    }

    @Override
    public ZIMDbUpdateInfo getZIMUpdateInfo() {
        return mData.mUpdateInfo;
    }

    @Override
    public void reset() {
        // Replaces rather than clears, so references obtained earlier from getContacts or
        // getZIMUpdateInfo keep the old data.
        mData = new ZData();
    }

    @DontProguardClass
    public static class ZData {
        public ZIMDbUpdateInfo mUpdateInfo = new ZIMDbUpdateInfo();
        public Map<Long, ZIMUserProfile> contacts = new ConcurrentHashMap<>();
    }
}
