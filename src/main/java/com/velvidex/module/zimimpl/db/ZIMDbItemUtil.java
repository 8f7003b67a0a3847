/*
 * Holds the table and column names shared by the SQL builders and the manager, plus helpers for
 * the values stored in those columns. These helpers produce Base64 text for extra data, a
 * one-character sort key taken from the alias or the name, and a pair of numeric mappings between
 * friend types and contact types. UpdateDbItem names the columns of the update table.
 */
package com.velvidex.module.zimimpl.db;

import android.text.TextUtils;
import android.util.Base64;

import com.github.promeg.pinyinhelper.Pinyin;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DontProguardClass;

import java.util.regex.Pattern;

@DontProguardClass
public class ZIMDbItemUtil {
    public static String TABLE_CONTACT = "contact";
    public static String userId = "userId";
    public static String userId2 = "userId2";
    public static String name = "name";
    public static String gender = "gender";
    public static String friendType = "friendType";
    public static String faceIcon = "faceIcon";
    public static String extraData = "extraData";
    public static String alias = "alias";
    public static String signature = "signature";
    public static String sortKey = "sortKey";
    public static String updateTime = "updateTime";
    public static String createdTime = "createdTime";
    public static String flag = "flag";
    public static String roomId = "roomId";
    public static String online = "online";
    public static String _delete = "_delete";
    public static String category = "category";
    public static String newExtraData = "newExtraData";
    public static String TABLE_UPDATE = "zim_update";
    /**
     * Stored form of booleans, matching the 1 or 0 that updateItem writes to online.
     */
    public static final int TRUE = 1;
    public static final int FALSE = 0;
    public static String IN_ROOM_LABEL = "#";

    /**
     * Reverses encodeBytesToString; flag 0 is Base64.DEFAULT, the same flag the encoder uses.
     */
    public static byte[] decodeStringToBytes(String extraData) {
        return Base64.decode(extraData, 0);
    }

    public static String encodeBytesToString(byte[] data) {
        // Null encodes to an empty string, so the column receives text instead of SQL NULL.
        return null == data ? "" : Base64.encodeToString(data, 0);
    }

    /**
     * Returns the upper-cased first character of the trimmed string when it is an ASCII letter,
     * and "|" otherwise; for example " bob" gives "B" and "7up" gives "|".
     */
    private static String getAlpha(String str) {
        if (str == null) {
            return "|";
        } else if (str.trim().length() == 0) {
            return "|";
        } else {
            char c = str.trim().substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            return pattern.matcher(c + "").matches() ? (c + "").toUpperCase() : "|";
        }
    }

    /**
     * The alias takes priority over the name; with an empty alias and the name "bob" the result is
     * "B". Converting to pinyin first lets Chinese names yield a Latin initial. "|" comes after
     * every ASCII letter, so in a plain string order the keys without a letter sort after the
     * lettered ones.
     */
    public static String getSortKey(String name, String alias) {
        String str = "";
        if (!TextUtils.isEmpty(alias)) {
            str = alias;
        } else if (!TextUtils.isEmpty(name)) {
            str = name;
        }

        if (TextUtils.isEmpty(str)) {
            return "|";
        } else {
            str = Pinyin.toPinyin(str, "");
            String test = getAlpha(str);
            L.debug("zim", " getSortKeyV str: " + str + " aplpah:" + test + ", name:" + name + ", aliasname:" + alias);
            return test;
        }
    }

    /**
     * Maps -1, 1, 2 and 5 to 5, 3, 2 and 4; every other value gives 0.
     */
    public static int getContactTypeByFriendType(int friendType) {
        int contactType = 0;
        switch (friendType) {
            case -1:
                contactType = 5;
                break;
            case 1:
                contactType = 3;
                break;
            case 2:
                contactType = 2;
                break;
            case 5:
                contactType = 4;
        }

        return contactType;
    }

    /**
     * Reverses getContactTypeByFriendType for 2 through 5; every other value, including 0, gives
     * 0.
     */
    private int getFriendTypeByContactType(int contactType) {
        int friendType = 0;
        switch (contactType) {
            case 2:
                friendType = 2;
                break;
            case 3:
                friendType = 1;
                break;
            case 4:
                friendType = 5;
                break;
            case 5:
                friendType = -1;
        }

        return friendType;
    }

    /**
     * Column names of the update table; versionCode names the versionCodeCheckTime column.
     */
    @DontProguardClass
    public static class UpdateDbItem {
        public static final String newUpdateTime = "newUpdateTime";
        public static final String dataUpdateTime = "dataUpdateTime";
        public static final String md5CheckTime = "md5CheckTime";
        public static final String versionCode = "versionCodeCheckTime";
        public static final String uid = "uid";

        public UpdateDbItem() {
        }
    }
}
