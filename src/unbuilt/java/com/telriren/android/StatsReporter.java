/*
 * Reports SDK events to the LogApi reached through ServiceLocator. The first report builds
 * parameter and extra JSON from an EventData, the elapsed time and a success flag, while the
 * second wraps a Throwable's stack trace. Both end in send, which adds two status flags and
 * forwards everything. Every path swallows its own errors, so reporting never throws to the
 * caller.
 */
package com.telriren.android;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.telriren.android.sdk.api.ApiPBR;
import com.telriren.android.sdk.api.LogApi;

import java.util.HashMap;

import org.json.JSONObject;

public class StatsReporter {
    public static String decode(String str, int salt) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bytes[i] = (byte) (
                        ("0123456789abcdef".indexOf(chars[index]) << 4)
                                | "0123456789abcdef".indexOf(chars[index + 1])
                );
            }

            int key = salt ^ 0x4f;
            bytes[0] = (byte) (bytes[0] ^ 0x76);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }
    public static void report(EventData eventData, long startRealtime, boolean success) {
        try {
            JSONObject jsonObject = new JSONObject();JSONObject jsonObject2 = new JSONObject();
            // startRealtime must come from SystemClock.elapsedRealtime, which keeps counting
            // through deep sleep, or the duration comes out wrong.
            long elapsedRealtime = SystemClock.elapsedRealtime() - startRealtime;
            String event = success ? decode("055d405a6b6d5c5d", 24) : decode("174f574a5061675657", 18);
            // The result code stays 0 unless the event carries a nonzero code, which sets it to
            // -1.
            int i = 0;
            try {
                if (eventData != null) {
                    // A failure partway through keeps whatever JSON was already built, and the
                    // event is still sent with it.
                    try {
                        ExtraHolder extraHolder = eventData.holder;
                        // A missing holder is replaced by a fresh ExtraData so its params and
                        // toJson can still be read; if copying params fails, params start empty.
                        ExtraData extraData = (ExtraData) (extraHolder == null ? new ExtraData() : extraHolder);
                        try {
                            jsonObject = new JSONObject(new HashMap(extraData.params));
                        } catch (Throwable ignored) {
                            jsonObject = new JSONObject();
                        }
                        ExtraHolder extraHolder2 = eventData.holder;
                        jsonObject2 = ((ExtraData) (extraHolder2 == null ? new ExtraData() : extraHolder2)).toJson();
                        if (eventData.code != 0) {
                            i = -1;
                        }
                        String str = eventData.name;
                        // The name is added only when non-empty, and the detail only for a nonzero
                        // code, with a null detail sent as an empty string.
                        if (!TextUtils.isEmpty(str)) {
                            jsonObject.put(decode("1437", 120), str);
                        }
                        if (eventData.code != 0) {
                            jsonObject.put(decode("1b040e", 85), eventData.detail == null ? "" : eventData.detail);
                        }
                    } catch (Throwable ignored) {
                    }
                }
                send(decode("111a09", 87), event, i, elapsedRealtime, jsonObject, jsonObject2);
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
        }
    }

    public static void send(String category, String event, int code, long duration, JSONObject params, JSONObject extra) {
        try {
            // Both flags go into the caller's params before any check, so they are added even when
            // nothing ends up being sent.
            params.put(decode("0056", 2), SecureInitializer.enabled.get() ? 1 : 0);
            params.put(decode("125556", 28), EnvironmentUtils.isEnabled() ? 1L : 0L);
            BaseReporter reporter = (EventReporter) ServiceLocator.locate(EventReporter.class);
            // Nothing is sent without a registered EventReporter and a non-empty category and
            // event.
            if (reporter != null && !TextUtils.isEmpty(category) && !TextUtils.isEmpty(event)) {
                // Negative durations and codes are clamped to 0.
                long max = Math.max(0L, duration);
                int max1 = Math.max(0, code);
                String keyIndex = KeyNames.current();
                if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(event)) {
                    // A reporter whose SDK is not yet set drops the event.
                    ApiPBR pbr = reporter.sdk;
                    if (pbr != null) {
                        ((LogApi) pbr).n2(category, event, params, max, max1, extra, keyIndex);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends the stack trace under one key with a fixed category, zero code and duration, and no
     * extra object.
     */
    public static void report(String event, Throwable e) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(decode("05786a7d77", 48), Log.getStackTraceString(e));
            send(decode("132224392a3b22393e", 112), event, 0, 0, jsonObject, null);
        } catch (Throwable ignored) {
        }
    }
}
