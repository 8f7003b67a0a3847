/*
 * Reads the install channel once from the InstallChannel manifest meta-data and caches it in a
 * static field. If the value is absent it falls back to "1", and it reports "2" whenever the value
 * is "official" in any letter case.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalvenix.core.log.L;

public class ChannelUtils {
    public static String channel = "";

    public static String getChannel(Context context) {
        String channelId;
        // The cache holds the raw value, so the "official" mapping is applied again on every call
        // instead of being stored.
        if (!TextUtils.isEmpty(channel)) {
            if ("official".equalsIgnoreCase(channel)) {
                return "2";
            }
            return channel;
        } else {
            channelId = ResourceUtils.getMetaValue(context, "InstallChannel", "");
            L.info("ChannelUtil", "channelId = " + channelId);

            if (TextUtils.isEmpty(channelId)) {
                channel = "1";
            } else {
                channel = channelId;
            }

            if ("official".equalsIgnoreCase(channel)) {
                return "2";
            }
            return channel;
        }
    }

}
