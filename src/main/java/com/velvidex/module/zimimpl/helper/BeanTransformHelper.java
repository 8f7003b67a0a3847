/*
 * Copies the IM SDK's user beans into the IM layer's: both factories copy id, nick name and face
 * URL, and the full-info one also copies signature and gender. Every other profile field keeps its
 * default, such as a friend type of 0 and a null alias.
 */
package com.velvidex.module.zimimpl.helper;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.velvidex.module.zimapi.bean.ZIMUserInfo;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;

/** Turns the IM SDK's user beans into the IM layer's. */
public class BeanTransformHelper {

    /** A non-numeric user id gives id 0. */
    public static ZIMUserInfo createZIMSimpleUserInfo(V2TIMUserInfo info) {
        ZIMUserInfo user = new ZIMUserInfo();
        user.setId(parseId(info.getUserID()));
        user.setName(info.getNickName());
        user.setFaceIcon(info.getFaceUrl());
        return user;
    }

    public static ZIMUserProfile createZIMProfile(V2TIMUserFullInfo info) {
        ZIMUserProfile profile = new ZIMUserProfile();
        profile.setId(parseId(info.getUserID()));
        profile.setName(info.getNickName());
        profile.setFaceIcon(info.getFaceUrl());
        profile.setSignature(info.getSelfSignature());
        profile.setGender(info.getGender());
        return profile;
    }

    /**
     * A null or non-numeric id gives 0, since Long.parseLong throws NumberFormatException for
     * both: "42" gives 42, "" gives 0.
     */
    private static long parseId(String userId) {
        try {
            return Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
