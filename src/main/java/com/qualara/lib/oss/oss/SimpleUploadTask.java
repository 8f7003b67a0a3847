/*
 * Shared upload path for the three token-based tasks. build() checks that the local file exists
 * and records its size. When a token arrives, upload2OSSByNormal is scheduled as a separate
 * executor task: it prepares the shared client and sends one asynchronous put of the whole file.
 * Results return through doSuccess and doFailure in BaseOssTask, and token failures and scheduling
 * errors also end in doFailure.
 */
package com.qualara.lib.oss.oss;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.qualara.lib.oss.api.OssUtils;
import com.qualara.lib.oss.exception.OssException;
import com.qualara.lib.oss.oss.tokenretriever.AbsTokenRetriever;
import com.qualara.lib.oss.token.Token;
import com.dalvenix.core.thread.ExecutorCenter;

import executor.ExecutorTask;

import java.io.File;
import java.util.Map;

public abstract class SimpleUploadTask extends BaseOssTask {

    public SimpleUploadTask(int uploadType, boolean isPrivate) {
        super(uploadType, isPrivate);
    }

    @Override
    public SimpleUploadTask build() throws OssException {
        super.build();
        // filePath must be set before build. The check runs only at build time, so a file removed
        // afterwards is not rechecked here.
        File file = new File(filePath);
        // 检查本地文件
        if (!file.exists()) {
            throw new OssException(513, "file not exist！");
        }
        fileSize = file.length();
        return this;
    }

    public final void executeUploadTask(Token token) throws OssException {
        // Moves the upload onto the executor as its own task instead of running it inside the
        // retriever's callback.
        ExecutorCenter.getInstance().executeTask(new ExecutorTask() {
            @Override
            public void run() {
                upload2OSSByNormal(token);
            }

            @NonNull
            @Override
            public String getTaskName() {
                return "SimpleUploadTask.executeUploadTask";
            }
        });
    }

    public String getFileSuffix() {
        // Takes the text from the last dot, dot included, so "/a/b.jpg" gives ".jpg". A path with
        // no dot, or whose only dot is the first character, gives an empty string.
        int index = filePath.lastIndexOf('.');
        if (index > 0) {
            return filePath.substring(index);
        }
        return "";
    }

    public final void upload2OSSByNormal(Token token) {
        if (OssUtils.getInstance().getConfig().isUserServerEndPoint()){
            OssUtils.getInstance().getConfig().endPoint(token.serverEndPoint().replace("https://", "").replace("http://", "") + "/");
        }
        url = getUrl(token.bucketName()) + token.objectKey();
        OSS ossClient = createOssClient(token.accessKeyId(), token.acessKeySecret(), token.securityToken());
        // bucketRootName returns the token's bucket name unless a subclass overrides it.
        PutObjectRequest put = new PutObjectRequest(bucketRootName(token), token.objectKey(), filePath);
        Map<String, String> callbackParams = generateCallbackParams(token);
        if (callbackParams != null) {
            put.setCallbackParam(callbackParams);
        }
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                doSuccess();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                String msg = "clientException:" + clientException + " serviceException:" + serviceException;
                // A client-side error is reported with code 1025. Otherwise the service's HTTP
                // status becomes the reason code, so a 403 clears the token in doFailure.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    doFailure(new OssException(1025, msg));
                } else if (serviceException != null) {
                    // 服务异常
                    int code = serviceException.getStatusCode();
                    doFailure(new OssException(code, msg));
                }
            }
        });
    }

    @NonNull
    @Override
    public String getTaskName() {
        return "SimpleUploadTask";
    }

    /**
     * Inner class that links the token retriever to this task: a token schedules the upload, and a
     * scheduling exception or a token failure goes to doFailure.
     */
    public class FutureTaskCallback implements AbsTokenRetriever.TokenCallback {
        @Override
        public void onSuccess(Token token) {
            try {
                executeUploadTask(token);
            } catch (OssException e) {
                doFailure(e);
            }
        }

        @Override
        public void onFailure(OssException exception) {
            doFailure(exception);
        }
    }

}
