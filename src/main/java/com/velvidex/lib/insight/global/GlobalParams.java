package com.velvidex.lib.insight.global;

import android.os.Build;

import com.lanlatec.lib.device.ZygoteDevice;

import java.util.HashMap;
import java.util.Map;

import network.NetworkStatus;

/**
 * The parameters sent with every upload: the public ones go once per request, the changeable ones
 * (user and network, which may change between events) are copied into each event when it is
 * built. Changed only on the tracker's work thread; readers get copies.
 */
public class GlobalParams {
    private static final GlobalParams INSTANCE = new GlobalParams();

    private final Map<String, Object> params = new HashMap<>();
    private final Map<String, Object> changeableParams = new HashMap<>();

    public static GlobalParams getInstance() {
        return INSTANCE;
    }

    public synchronized void initDefault(InsightConfig config) {
        params.put("platform", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("app_name", config.getsAppName());
        if (config.getApplication() != null) {
            params.put("device_id", ZygoteDevice.getInstance().getDeviceId(config.getApplication()));
        }
        if (!changeableParams.containsKey("uid")) {
            changeableParams.put("uid", "");
        }
        changeableParams.put("net_type", NetworkStatus.getNetworkType());
    }

    public synchronized void updateAppId(String appId) {
        params.put("app_id", appId);
    }

    /** The business's own public parameters, added to (and replacing) the ones held. */
    public synchronized void appendBusiPubParams(Map<?, ?> busiParams) {
        if (busiParams == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : busiParams.entrySet()) {
            params.put(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    /** An empty userId is a logout. */
    public synchronized void onLogin(String userId) {
        changeableParams.put("uid", userId);
    }

    public synchronized void update(String key, Object value) {
        params.put(key, value);
    }

    /** Refreshes the network type after a connectivity change. */
    public synchronized void updateParams() {
        changeableParams.put("net_type", NetworkStatus.getNetworkType());
    }

    public synchronized Map<String, Object> getParams() {
        return new HashMap<>(params);
    }

    public synchronized Map<String, Object> getChangeableParams() {
        return new HashMap<>(changeableParams);
    }
}
