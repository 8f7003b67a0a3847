// Stand-in for the Alibaba Cloud OSS Android SDK (AAR): com.alibaba.sdk.android.oss.OSSClient. Stores each put object's bytes
// under storageRoot/<bucket>/<object key>, then posts the upload callback (if any) to its callbackUrl, as OSS does.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    /** Where objects are kept; null means <cache dir>/oss of the context given to the client. */
    public static File storageRoot;

    public final String endpoint;
    public final ClientConfiguration configuration;
    private final File defaultRoot;
    private volatile OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration configuration) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration;
        this.defaultRoot = new File(context.getCacheDir(), "oss");
    }

    @Override
    public void updateCredentialProvider(OSSCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final OSSCredentialProvider credentials = credentialProvider;
        // One new thread per call, unbounded; the SDK uses its own executor and returns a task.
        new Thread(() -> put(request, credentials, callback), "oss-put").start();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private void put(PutObjectRequest request, OSSCredentialProvider credentials, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        OSSStsTokenCredentialProvider sts = credentials instanceof OSSStsTokenCredentialProvider ? (OSSStsTokenCredentialProvider) credentials : null;
        // Only an STS provider with three nonempty values passes; the SDK accepts other providers
        // too.
        if (sts == null || empty(sts.accessKeyId) || empty(sts.secretKeyId) || empty(sts.securityToken)) {
            callback.onFailure(request, null, new ServiceException(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist."));
            return;
        }
        if (empty(request.getBucketName()) || empty(request.getObjectKey())) {
            callback.onFailure(request, new ClientException("bucket or object key is empty", null), null);
            return;
        }
        File source = new File(request.getUploadFilePath());
        File root = storageRoot != null ? storageRoot : defaultRoot;
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        try {
            target.getParentFile().mkdirs();
            // Objects land on local disk; the endpoint is never contacted.
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onFailure(request, new ClientException("cannot read " + source, e), null);
            return;
        }
        String callbackBody = null;
        Map<String, String> param = request.getCallbackParam();
        if (param != null && !empty(param.get("callbackUrl"))) {
            // The stub posts callbackBody verbatim as JSON; OSS posts it from its servers with
            // variables filled in.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(param.get("callbackUrl"))
                    .post(RequestBody.create(String.valueOf(param.get("callbackBody")), MediaType.get("application/json")))
                    .build()).execute()) {
                callbackBody = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    callback.onFailure(request, null, new ServiceException(203, "CallbackFailed", "callback answered " + response.code()));
                    return;
                }
            } catch (IOException e) {
                callback.onFailure(request, null, new ServiceException(203, "CallbackFailed", String.valueOf(e.getMessage())));
                return;
            }
        }
        // The eTag is the file size in hex, not OSS's content-based tag.
        callback.onSuccess(request, new PutObjectResult(200, Long.toHexString(target.length()), callbackBody));
    }
}
