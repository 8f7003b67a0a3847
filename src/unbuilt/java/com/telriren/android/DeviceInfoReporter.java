package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.telriren.android.sdk.api.ApiProvider;
import com.telriren.android.sdk.api.LogApi;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report task whose body is a JSON map of app, device and session fields built from the config;
 * the token travels both in the body and as the only query parameter.
 */
public final class DeviceInfoReporter extends ReportTask {

    public DeviceInfoReporter(CacheConfig cacheConfig) {
        super(cacheConfig);
    }

    /**
     * Decodes a hex-encoded, xor-chained string.
     */
    public static String decode(String hex, int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] buffer = new byte[len];
            for (int j = 0; j < len; ++j) {
                // Only lowercase hex is recognised; any other character gives -1 from indexOf and
                // yields a wrong byte instead of an exception.
                int hi = "0123456789abcdef".indexOf(chars[j * 2]) << 4;
                int lo = "0123456789abcdef".indexOf(chars[j * 2 + 1]);
                buffer[j] = (byte) (hi | lo);
            }
            byte mask1 = (byte) (key ^ 0xc);
            byte mask2 = (byte) (buffer[0] ^ 0x4b);
            buffer[0] = mask2;
            for (int i2 = 1; i2 < len; i2++) {
                // Each output byte depends on every earlier one, so one altered hex pair changes
                // all the text after it.
                mask2 = (byte) (mask2 ^ buffer[i2] ^ mask1);
                buffer[i2] = mask2;
            }
            return new String(buffer, "UTF-8");
        } catch (Exception ignored) {
            // Empty input fails on buffer[0] and lands here; an odd trailing hex digit is dropped.
            return "";
        }
    }

    public final HashMap buildDeviceMap() {
        HashMap hashMap = new HashMap();
        Context appContext = AppContextHolder.getContext();
        hashMap.put(decode("2a75", 115), this.informationSDKConfig.appId);
        CacheConfig cacheConfig = this.informationSDKConfig;
        SessionData sessionData = SdkCore.INSTANCE.cacheHelper.loadSession(appContext, cacheConfig);
        // With no stored session, or one with an empty id, a fixed fallback id is sent so the
        // field is never missing.
        String sessionId = sessionData != null && !TextUtils.isEmpty(sessionData.getSessionId())
                ? sessionData.getSessionId()
                : PrefCacheHelper.decode("2f", 15);
        JSONObject jsonObject = new JSONObject();
        try {
            String appName = "";
            // A failed lookup leaves an empty string so the rest of the JSON is still built.
            try {
                appName = appContext.getPackageName();
            } catch (Exception e2) {
            }
            jsonObject.put(decode("7b", 72), appName);
            String appVersion = "";
            try {
                appVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            } catch (Exception e3) {
            }
            // versionName can be null, and putting null removes the key, so this field may be
            // absent.
            jsonObject.put(decode("7a", 45), appVersion);
            jsonObject.put(decode("79", 19), decode("7e75727274", 98));
            jsonObject.put(decode("78", 8), sessionId);
            jsonObject.put(decode("7f", 114), Build.VERSION.SDK_INT);
            jsonObject.put(decode("7e", 125), Build.BRAND);
            jsonObject.put(decode("7d", 81), Build.MODEL);
            jsonObject.put(decode("7c", 60), DeviceEnvironment.collect(appContext));
            // The nested object is stored as a string. A JSONException skips this entry, but the
            // fields below are still added.
            hashMap.put(decode("2a6a", 110), jsonObject.toString());
        } catch (JSONException e4) {
        }
        hashMap.put(decode("24", 31), decode("7a", 90));
        hashMap.put(decode("3b", 90), this.informationSDKConfig.token);
        SharedPreferences sp = appContext.getSharedPreferences(PrefsStore.PREFS_NAME, 0);
        String cacheKey = decode("3f6930357a36206c7f", 117);
        String cacheId = sp.getString(cacheKey, "");
        // Cached ids are added only when present and non-empty.
        if (!TextUtils.isEmpty(cacheId)) {
            hashMap.put(decode("2a61", 120), cacheId);
        }
        String cacheKey2 = decode("3f431a1a5e5e", 95);
        String cache2 = sp.getString(cacheKey2, "");
        if (!TextUtils.isEmpty(cache2)) {
            hashMap.put(decode("2f", 75), cache2);
        }
        return hashMap;
    }

    @Override // com.telriren.android.ReportTask
    public final String getBaseUrl() {
        return this.informationSDKConfig.baseUrl;
    }

    @Override // com.telriren.android.ReportTask
    public final Map getParams() {
        String paramKey = decode("3b", 53);
        String token = this.informationSDKConfig.token;
        // A null token becomes "" so the non-null check below cannot fail on it.
        String tokenValue = token == null ? "" : token;
        Map.Entry[] entryArr = {new AbstractMap.SimpleEntry<>(paramKey, tokenValue)};
        HashMap hashMap = new HashMap(1);
        Map.Entry entry = entryArr[0];
        Object key = entry.getKey();
        Objects.requireNonNull(key);
        Object value = entry.getValue();
        Objects.requireNonNull(value);
        if (hashMap.put(key, value) != null) {
            throw new IllegalArgumentException("duplicate key: " + key);
        }
        // The result is read-only; callers cannot add parameters to it.
        return Collections.unmodifiableMap(hashMap);
    }

    @Override // com.telriren.android.ReportTask
    public final String getKey() {
        return decode("1b64677c", 119);
    }

    @Override // com.telriren.android.ReportTask
    public final String getName() {
        return decode("2a2a282e3e28041f34282c07122322", 36);
    }

    @Override // com.telriren.android.ReportTask
    public final Class getConfigClass() {
        return ConfigProvider.class;
    }

    @Override // com.telriren.android.ReportTask
    public final byte[] getBody() {
        try {
            HashMap deviceMap = buildDeviceMap();
            // Any failure, including an unknown charset name, yields null rather than an
            // exception, so callers must handle a null body.
            return new JSONObject(deviceMap).toString()
                    .getBytes(decode("1e382b522c", 53));
        } catch (Exception e2) {
            return null;
        }
    }

    @Override // com.telriren.android.ReportTask
    public final void fillJson(JSONObject jSONObject, Marker marker) {
        // The cast is outside any try, so a marker of another type throws; a null marker does
        // nothing.
        ConfigProvider configProvider = (ConfigProvider) marker;
        if (configProvider != null) {
            ConfigProvider.Settings2 settings2 = configProvider.settings;
            if (settings2 != null) {
                String knockList = settings2.value;
                if (!TextUtils.isEmpty(knockList)) {
                    // Each put and callback has its own guard, so one failure does not stop the
                    // remaining fields.
                    try {
                        jSONObject.put(decode("2868", 99), knockList);
                    } catch (Throwable th) {
                    }
                }
                int id = settings2.id;
                ProviderHolder providerHolder = (ProviderHolder2) ServiceRegistry.get(ProviderHolder2.class);
                if (providerHolder != null) {
                    ApiProvider provider = providerHolder.provider;
                    if (provider != null) {
                        // A provider that is not a LogApi throws ClassCastException here, and the
                        // catch swallows it.
                        try {
                            ((LogApi) provider).onConfigId(id);
                        } catch (Throwable th) {
                        }
                    }
                }
            }
            RemoteConfig remoteConfig = configProvider.remoteConfig;
            if (remoteConfig != null) {
                boolean flag = remoteConfig.flag;
                double rate = remoteConfig.ratio;
                ProviderHolder providerHolder2 = (ProviderHolder2) ServiceRegistry.get(ProviderHolder2.class);
                if (providerHolder2 != null) {
                    ApiProvider provider2 = providerHolder2.provider;
                    if (provider2 != null) {
                        try {
                            ((LogApi) provider2).onRemoteConfig(flag, rate);
                        } catch (Throwable th) {
                        }
                    }
                }
                // Written after the callback. A NaN or infinite ratio makes the second put throw,
                // leaving the flag without the ratio.
                try {
                    jSONObject.put(decode("27171c20300a", 24), remoteConfig.flag);
                    jSONObject.put(decode("27262d040227", 41), remoteConfig.ratio);
                } catch (Throwable th2) {
                }
            }
        }
    }

    @Override // com.telriren.android.ReportTask
    public final String getMethod() {
        return decode("2a63726e777870676f747333376b6e73", 126);
    }
}
