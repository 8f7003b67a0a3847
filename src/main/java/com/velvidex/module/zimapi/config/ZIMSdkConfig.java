package com.velvidex.module.zimapi.config;

import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.HashMap;
import java.util.Map;

/** Settings the IM SDK is started with, and the headers added to the IM layer's server requests. */
public class ZIMSdkConfig {
    /** What the app adds to the contact digest for each sampled contact. */
    public interface ConfigCallback {
        String getSignatureExtra(ZIMUserProfile profile);
    }

    private final int sdkAppId;
    private String env;
    private boolean logPrintEnabled;
    /** Days after which the contact list's MD5 is checked with the server again. */
    private int md5CheckExpireTime = 7;
    /** Days after which the local contacts count as stale and are synced in full. */
    private int dataInvalidTime = 7;
    private final Map<String, String> headers = new HashMap<>();
    private final ConfigCallback configCallback = profile -> "";

    public ZIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() { return sdkAppId; }
    public String getEnv() { return env; }
    public void setEnv(String env) { this.env = env; }
    public void setLogPrintEnabled(boolean logPrintEnabled) { this.logPrintEnabled = logPrintEnabled; }
    /** The IM SDK's log level: 3 (debug) when printing is on, else 0 (none). */
    public int getLogLevel() { return logPrintEnabled ? 3 : 0; }
    public int getMd5CheckExpireTime() { return md5CheckExpireTime; }
    public void setMd5CheckExpireTime(int md5CheckExpireTime) { this.md5CheckExpireTime = md5CheckExpireTime; }
    public int getDataInvalidTime() { return dataInvalidTime; }
    public void setDataInvalidTime(int dataInvalidTime) { this.dataInvalidTime = dataInvalidTime; }
    public Map<String, String> getHeaders() { return headers; }
    public ConfigCallback getConfigCallback() { return configCallback; }
}
