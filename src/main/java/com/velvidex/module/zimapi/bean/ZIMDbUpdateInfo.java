/*
 * Holds one user's contact-sync bookkeeping as four plain longs with getters and setters; ZIMDbApi
 * reads it with queryUpdateInfo and writes it with insertUpdateInfo.
 */
package com.velvidex.module.zimapi.bean;

/** When the user's contacts were last synced and MD5-checked, and with which app version. */
public class ZIMDbUpdateInfo {
    /**
     * The user the record belongs to; ZIMDbApi's query and syncUpdate methods also take that
     * user's id.
     */
    private long uid;
    private long dataUpdateTime;
    private long md5CheckTime;
    private long versionCode;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getDataUpdateTime() { return dataUpdateTime; }
    public void setDataUpdateTime(long dataUpdateTime) { this.dataUpdateTime = dataUpdateTime; }
    public long getMd5CheckTime() { return md5CheckTime; }
    public void setMd5CheckTime(long md5CheckTime) { this.md5CheckTime = md5CheckTime; }
    public long getVersionCode() { return versionCode; }
    public void setVersionCode(long versionCode) { this.versionCode = versionCode; }
}
