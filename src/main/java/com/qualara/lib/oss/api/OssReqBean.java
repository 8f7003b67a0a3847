/*
 * Describes one upload handed to OssUtils.uploadFile: the callback, the local file, the upload
 * type, the privacy flag and optional remote-callback params. OssUtils.createUploadTask checks
 * apmReq first, then auth, and otherwise uses the no-auth task.
 */
package com.qualara.lib.oss.api;

import callback.TaskCallback;

public class OssReqBean {

    public TaskCallback provider;

    public boolean apmReq;

    public boolean auth;

    public boolean isPrivate;

    /**
     * Empty by default, so build() fails with code 513 unless a real path is set.
     */
    public String filePath = "";

    /**
     * Passed unchanged to the task, then on to the token retriever and the callback body's
     * "upload_type".
     */
    public int type = 4;

    public OssRemoteParams params;

    public TaskCallback getProvider() {
        return provider;
    }

    public OssReqBean setProvider(TaskCallback provider) {
        this.provider = provider;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public OssRemoteParams getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public boolean isApmReq() {
        return apmReq;
    }

    public boolean isAuth() {
        return auth;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public OssReqBean setApmReq(boolean apmReq) {
        this.apmReq = apmReq;
        return this;
    }

    public OssReqBean setAuth(boolean auth) {
        this.auth = auth;
        return this;
    }

    public OssReqBean setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public OssReqBean setParams(OssRemoteParams params) {
        this.params = params;
        return this;
    }

    public OssReqBean setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
        return this;
    }

    public OssReqBean setType(int type) {
        this.type = type;
        return this;
    }
}
