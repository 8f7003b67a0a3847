/*
 * Holds one batch of relationship changes for four relations, namely friends, follows, fans and
 * blacks. Each relation has a list of added user profiles and a list of removed user ids, set only
 * by the constructor and read back through getters.
 */
package com.velvidex.module.zimimpl.mgr.ctrl;

import com.dalvenix.core.util.DontProguardClass;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.List;

@DontProguardClass
public class ZIMNotifyResult {

    /**
     * Additions carry full ZIMUserProfile objects, while the matching deletion lists carry only
     * Long ids.
     */
    private List<ZIMUserProfile> mAddFriends;
    private List<Long> mDeleteFriends;
    private List<ZIMUserProfile> mAddFollows;
    private List<Long> mDeleteFollows;
    private List<ZIMUserProfile> mAddFans;
    private List<Long> mDeleteFans;
    private List<ZIMUserProfile> mAddBlacks;
    private List<Long> mDeleteBlacks;

    /**
     * The lists are stored as given, with no copy or null check, so later changes to a caller's
     * list show through the getters and a null argument comes back as null.
     */
    public ZIMNotifyResult(List<ZIMUserProfile> addFriends, List<Long> deleteFriends, List<ZIMUserProfile> addFollows,
                           List<Long> deleteFollows, List<ZIMUserProfile> addFans, List<Long> deleteFans,
                           List<ZIMUserProfile> addBlacks, List<Long> deleteBlacks) {
        mAddFriends = addFriends;
        mDeleteFriends = deleteFriends;
        mAddFollows = addFollows;
        mDeleteFollows = deleteFollows;
        mAddFans = addFans;
        mDeleteFans = deleteFans;
        mAddBlacks = addBlacks;
        mDeleteBlacks = deleteBlacks;
    }

    public List<ZIMUserProfile> getAddBlacks() {
        return mAddBlacks;
    }

    public List<ZIMUserProfile> getAddFans() {
        return mAddFans;
    }

    public List<ZIMUserProfile> getAddFollows() {
        return mAddFollows;
    }

    public List<ZIMUserProfile> getAddFriends() {
        return mAddFriends;
    }

    public List<Long> getDeleteBlacks() {
        return mDeleteBlacks;
    }

    public List<Long> getDeleteFans() {
        return mDeleteFans;
    }

    public List<Long> getDeleteFollows() {
        return mDeleteFollows;
    }

    public List<Long> getDeleteFriends() {
        return mDeleteFriends;
    }
}
