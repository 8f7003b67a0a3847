package com.velvidex.module.zimapi.config;

/** Settings the IM SDK is started with. */
public class ZIMSdkConfig {
    private final int appId;
    private String env;
    private boolean logPrintEnabled;
    /** Seconds after which the contact lists' MD5 is checked with the server again. */
    private int md5CheckExpireTime = 24 * 60 * 60;
    /** Seconds after which cached contact data counts as stale. */
    private int dataInvalidTime = 7 * 24 * 60 * 60;

    public ZIMSdkConfig(int appId) {
        this.appId = appId;
    }

    public int getAppId() { return appId; }
    public String getEnv() { return env; }
    public void setEnv(String env) { this.env = env; }
    public boolean isLogPrintEnabled() { return logPrintEnabled; }
    public void setLogPrintEnabled(boolean logPrintEnabled) { this.logPrintEnabled = logPrintEnabled; }
    public int getMd5CheckExpireTime() { return md5CheckExpireTime; }
    public void setMd5CheckExpireTime(int md5CheckExpireTime) { this.md5CheckExpireTime = md5CheckExpireTime; }
    public int getDataInvalidTime() { return dataInvalidTime; }
    public void setDataInvalidTime(int dataInvalidTime) { this.dataInvalidTime = dataInvalidTime; }
}
