/*
 * Base for one file upload run by the executor. Builder-style methods set the Application, file
 * path, callback and remote-callback params, and then build() validates them. run() reports the
 * start and calls performRealTask, which subclasses implement by fetching a token and uploading.
 * One static OSS client is shared by all tasks: it is created on first use and afterwards only
 * receives new STS credentials. Results go to the TaskCallback with the public URL and local path,
 * and a 403 failure clears the retriever's token.
 */
package com.qualara.lib.oss.oss;

import android.app.Application;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.qualara.lib.oss.api.OssRemoteParams;
import com.qualara.lib.oss.api.OssUtils;
import com.qualara.lib.oss.exception.OssException;
import com.qualara.lib.oss.oss.tokenretriever.AbsTokenRetriever;
import com.qualara.lib.oss.token.Token;
import com.google.protobuf.nano.MessageNano;

import callback.TaskCallback;

import executor.ExecutorTask;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import protocol.RequestPacket;

public abstract class BaseOssTask extends ExecutorTask {

    /**
     * Its endpoint and settings are fixed when it is first created, so a later endPoint change in
     * OssConfig affects getUrl but not this client.
     */
    public static OSS ossClient;

    public int uploadType;

    public Application application;

    public AbsTokenRetriever tokenRetriever;

    public String filePath;

    /**
     * Assigned in upload2OSSByNormal just before the put, so it is still null when run() reports
     * onStart.
     */
    public String url;
    public boolean isPrivate;

    public TaskCallback callback;
    public OssRemoteParams remoteParams;

    /**
     * Filled from the file length by SimpleUploadTask.build.
     */
    public long fileSize;

    public BaseOssTask(int uploadType, boolean isPrivate) {
        this.uploadType = uploadType;
        this.isPrivate = isPrivate;
    }

    public static String getUrl(String bucketName) {
        return String.format("https://%s." + OssUtils.getInstance().getConfig().getEndPoint(), bucketName);
    }

    public BaseOssTask setCallback(@NotNull TaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public BaseOssTask application(@NotNull Application application) {
        this.application = application;
        return this;
    }

    public String bucketRootName(Token token) {
        return token.bucketName();
    }

    public void clearToken() {
        tokenRetriever.clearToken();
    }

    /**
     * A fresh credential provider is built from the token's STS values on every call. Only the
     * first call creates the client, and later calls keep its endpoint and settings and just swap
     * in the new credentials.
     */
    public synchronized OSS createOssClient(@NotNull String accessKeyId, @NotNull String accessKeySecret, @NotNull String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        if (ossClient == null) {
            ClientConfiguration config = new ClientConfiguration();
            config.setConnectionTimeout(60 * 1000); // 连接超时
            config.setSocketTimeout(60 * 1000); // socket超时
            config.setMaxConcurrentRequest(2); // 最大并发请求数
            config.setMaxErrorRetry(3); // 失败后最大重试次数

            String protocol = "https://";
            String endPoint = protocol + OssUtils.getInstance().getConfig().getEndPoint();

            ossClient = new OSSClient(application, endPoint, credentialProvider, config);
        } else {
            ossClient.updateCredentialProvider(credentialProvider);
        }
        return ossClient;
    }

    public void doFailure(@NotNull OssException exception) {
        Log.d("NetChannel-BaseOssTask", "Failed! Reason is-->" + exception.getMessage());
        if (this.callback != null) {
            this.callback.onFailure(url, filePath, exception);
        }

        // On status 403 the retriever's token is cleared, so a later fetch does not reuse it.
        if (exception.getReasonCode() == 403) {
            clearToken();
        }
    }

    public void doSuccess() {
        if (this.callback != null) {
            this.callback.onSuccess(url, filePath);
        }
    }

    public BaseOssTask filePath(@NotNull String filePath) {
        this.filePath = filePath;
        return this;
    }


    /**
     * Subclasses start the token fetch here; the upload then continues asynchronously from the
     * token callback.
     */
    public abstract void performRealTask();


    public BaseOssTask build() throws OssException {
        return this;
    }

    /**
     * Returns null when no remote params were set, so no callback is attached. Otherwise the body
     * is JSON with "data", which is Base64 of a serialized RequestPacket holding the remote params
     * plus the object key and session key, and with "upload_type".
     */
    public Map<String, String> generateCallbackParams(Token token) {
        if (remoteParams == null) {
            return null;
        }
        Map<String, String> callback = new HashMap<>();
        callback.put("callbackUrl", token.callbackUrl());

        Map<String, Object> body = new HashMap<>();
        RequestPacket requestPacket = new RequestPacket();
        requestPacket.func = remoteParams.getFuncName();
        requestPacket.obj = remoteParams.getObj();
        requestPacket.req = remoteParams.getReq();

        Map<String, String> opt = new HashMap<>();
        opt.put("file_url", token.objectKey());
        opt.put("session_key", token.sessionKey());
        requestPacket.opt = opt;


        // DEFAULT output can contain line breaks, which JSONObject.toString escapes inside the
        // string value.
        body.put("data", Base64.encodeToString(MessageNano.toByteArray(requestPacket), Base64.DEFAULT));
        body.put("upload_type", uploadType);

        JSONObject jsonObject = new JSONObject(body);

        callback.put("callbackBody", jsonObject.toString());
        return callback;
    }

    public BaseOssTask remoteCallbackParams(OssRemoteParams params) {
        this.remoteParams = params;
        return this;
    }

    @Override
    public void run() {
        // onStart is reported before any token request, and callback must be non-null here.
        callback.onStart(url, filePath);
        performRealTask();
    }
}
