/*
 * Adds contact fields to the basic user of ZIMUserInfo, as plain getters and setters.
 * parseFrienders turns the server's Friender array into profiles and puts each one into one of two
 * lists of a ProfileParseResult, chosen by the entry's isDelete flag. Those lists can then go to
 * ZIMDbApi.batchUpdateProfiles as its added and deleted users.
 */
package com.velvidex.module.zimapi.bean;

import com.velvidex.module.zimapi.config.ZIMSdkConfig;
import com.velvidex.module.zimimpl.db.ZIMDbItemUtil;

import java.util.ArrayList;
import java.util.List;

import pb.nano.FriendExt$Friender;

/** A contact as the IM layer knows them. friendType: -1 blacklisted, 1 followed, 2 friend (both follow), 5 fan. */
public class ZIMUserProfile extends ZIMUserInfo {
    private long id2;
    private int gender;
    private String aliasName;
    private String signature;
    private int friendType;
    /**
     * The value the contact list sorts by; parseFrienders builds it from the contact's name and
     * alias.
     */
    private String sortKey;
    private long updateTime;
    private long createdTime;
    private long flag;
    private long roomId;
    private boolean online;
    private int viewStyleType;
    /**
     * Returned and stored as given; the getter and setter keep no copy of their own.
     */
    private byte[] extraData;

    public long getId2() { return id2; }
    public void setId2(long id2) { this.id2 = id2; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getAliasName() { return aliasName; }
    public void setAliasName(String aliasName) { this.aliasName = aliasName; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public int getFriendType() { return friendType; }
    public void setFriendType(int friendType) { this.friendType = friendType; }
    public String getSortKey() { return sortKey; }
    public void setSortKey(String sortKey) { this.sortKey = sortKey; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public long getCreatedTime() { return createdTime; }
    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }
    public long getFlag() { return flag; }
    public void setFlag(long flag) { this.flag = flag; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public int getViewStyleType() { return viewStyleType; }
    public void setViewStyleType(int viewStyleType) { this.viewStyleType = viewStyleType; }
    public byte[] getExtraData() { return extraData; }
    public void setExtraData(byte[] extraData) { this.extraData = extraData; }

    /** Contacts from the server: the deleted ones apart from the rest. */
    public static class ProfileParseResult {
        /**
         * Both lists are final and parseFrienders fills them directly; the getters return these
         * same lists, so changes a caller makes to them show in the result.
         */
        private final List<ZIMUserProfile> users = new ArrayList<>();
        private final List<ZIMUserProfile> deleteUsers = new ArrayList<>();

        public List<ZIMUserProfile> getUsers() { return users; }
        public List<ZIMUserProfile> getDeleteUsers() { return deleteUsers; }
    }

    /**
     * Keeps the server order within each list and does no merging, so a contact id sent twice
     * gives two profiles.
     */
    public static ProfileParseResult parseFrienders(FriendExt$Friender[] friends, ZIMSdkConfig.ConfigCallback configCallback) {
        ProfileParseResult result = new ProfileParseResult();
        // A null array gives a result with two empty lists, not an exception.
        if (friends == null) {
            return result;
        }
        for (FriendExt$Friender friend : friends) {
            ZIMUserProfile profile = new ZIMUserProfile();
            profile.setId(friend.id);
            profile.setId2(friend.id2);
            profile.setName(friend.name);
            profile.setFaceIcon(friend.icon);
            profile.setGender(friend.sex);
            profile.setAliasName(friend.alias);
            profile.setSignature(friend.signature);
            profile.setFriendType(friend.type);
            profile.setCreatedTime(friend.created);
            // The server entry has only a creation time, so the update time starts equal to it:
            // created 1000 gives createdTime 1000 and updateTime 1000.
            profile.setUpdateTime(friend.created);
            profile.setFlag(friend.flag);
            profile.setRoomId(friend.roomId);
            profile.setOnline(friend.online);
            profile.setSortKey(ZIMDbItemUtil.getSortKey(friend.name, friend.alias));
            // Every profile built here has view style 16, whatever its friend type.
            profile.setViewStyleType(16);
            // Each entry goes to exactly one list: three entries with one flagged deleted give two
            // users and one deleteUser.
            if (friend.isDelete) {
                result.deleteUsers.add(profile);
            } else {
                result.users.add(profile);
            }
        }
        return result;
    }
}
