/*
 * Uploads a file to OSS in two stages under one timeout and a one-shot finish. startUpload
 * snapshots the logged-in uid and appId, arms a 120-second timeout and requests credentials for
 * the file's extension; upload rechecks that identity and starts the asynchronous put. onFailure
 * finishes the task: its first call sets cancelled under the task's monitor and later calls return
 * at once. A non-null error cancels pending work and reports an empty result, while null reports
 * callbackResult.
 */
package app.upload;

import android.util.Log;

import app.callbacks.CallbackAdapter;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CannedAccessControlList;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import core.ReportCallback;

import crash.CrashTracker;

import credentials.CredentialFetcher;

import errors.UploadException;

import app.http2.HttpConfig;
import app.http2.HttpFunction;

import io.sentry.android.core.c_2;

import java.io.File;
import java.net.URISyntaxException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import listeners.ActionListener;

import app.log.LogThreadFactory;

import logging.Logger2;

import params.CredentialOption2;

public final class OssUploadTask extends BaseUploadTask {
    /**
     * One single-thread scheduler shared by all tasks; removeOnCancel drops a cancelled timeout
     * from the queue instead of keeping it until its delay.
     */
    public static final ScheduledThreadPoolExecutor EXECUTOR;

    static {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new LogThreadFactory(1));
        EXECUTOR = executor;
        executor.setRemoveOnCancelPolicy(true);
    }

    public ScheduledFuture timeoutFuture;
    public OSSAsyncTask ossTask;
    public long userId;
    public int appId;
    public boolean cancelled;
    public final ScheduledThreadPoolExecutor scheduler = EXECUTOR;
    /**
     * The constructor also assigns this to tracker, so clearing tracker.credentials on 403 clears
     * this fetcher's credentials.
     */
    public final CredentialFetcher uploader = new CredentialFetcher();

    public OssUploadTask() {
        this.tracker = this.uploader;
    }

    /**
     * Holding the monitor keeps onFailure on another thread from finishing the task between the
     * identity check and the assignment of ossTask.
     */
    public static void upload(OssUploadTask task, ReportCallback credential) throws URISyntaxException, UploadException {
        synchronized (task) {
            if (!task.cancelled) {
                // Read only for its class-initialisation side effect.
                String tag = HttpFunction.tag;
                // Fails when the login changed since startUpload, e.g. stored appId 7 against
                // HttpConfig.appId "007" fails because the string forms differ, as does an emptied
                // token.
                if (HttpConfig.getUid() != task.userId
                        || !Integer.toString(task.appId).equals(HttpConfig.appId)
                        || HttpConfig.getToken().isEmpty()) {
                    throw createError("Upload identity changed");
                }

                task.callbackResult = CredentialOption2.buildCallbackResult(credential);
                PutObjectRequest request = new PutObjectRequest((String) credential.bucket, (String) credential.objectKey, task.filePath);
                if (credential.isPrivate) {
                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setHeader("x-oss-object-acl", CannedAccessControlList.Private.toString());
                    request.setMetadata(metadata);
                }
                request.setCallbackParam(CredentialOption2.buildCallbackParam(credential));
                task.ossTask = task.createOssClient(credential)
                        .asyncPutObject(request, new CallbackAdapter(22, task));

                // The monitor is reentrant, so onFailure run on this thread during asyncPutObject
                // sets cancelled before ossTask is assigned; this re-check then cancels the
                // unfinished put.
                if (task.cancelled && task.ossTask != null && !task.ossTask.isCompleted()) {
                    task.ossTask.cancel();
                }
            }
        }
    }

    /**
     * Every error built here has code 1025, so onFailure's 403 branch needs errors made elsewhere.
     */
    public static UploadException createError(String message) {
        return new UploadException(1025, message);
    }

    @Override
    public String getTaskName() {
        return "OssAPMUploadTask";
    }

    @Override
    public void startUpload() {
        try {
            // Read only for its class-initialisation side effect.
            String tag = HttpFunction.tag;
            this.userId = HttpConfig.getUid();
            this.appId = Integer.parseInt(HttpConfig.appId);
            if (this.userId <= 0L || this.appId <= 0 || HttpConfig.getToken().isEmpty()) {
                throw createError("APM upload requires login");
            }

            // Checked and armed under the monitor so an already finished task never schedules a
            // timeout for onFailure to cancel.
            synchronized (this) {
                if (this.cancelled) {
                    return;
                }
                this.timeoutFuture = this.scheduler.schedule(
                        new c_2(27, this),
                        120L, TimeUnit.SECONDS);
            }

            // The extension keeps its dot and starts at the last one: "a.tar.gz" gives ".gz",
            // "crash" gives "".
            String uploadPath = new File(this.filePath).getName();
            int dotIndex = uploadPath.lastIndexOf('.');
            String extension = dotIndex < 0 ? "" : uploadPath.substring(dotIndex);
            this.uploader.requestCredentials(extension, new ActionListener(27, this));
        } catch (Exception error) {
            // Any exception, including NumberFormatException from parsing appId, becomes a 1025
            // failure that finishes the task.
            this.onFailure(createError("Cannot request upload: " + error.getClass().getSimpleName()));
        }
    }

    /**
     * Builds a client from the credential's endpoint and STS key, secret and token: 20 s connect,
     * 60 s socket, two concurrent requests, one retry.
     */
    public OSSClient createOssClient(ReportCallback credential) {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(20000);
        configuration.setSocketTimeout(60000);
        configuration.setMaxConcurrentRequest(2);
        configuration.setMaxErrorRetry(1);
        return new OSSClient(
                this.application,
                (String) credential.endpoint,
                new OSSStsTokenCredentialProvider(
                        (String) credential.accessKeyId,
                        (String) credential.accessKeySecret,
                        credential.securityToken),
                configuration);
    }

    /**
     * A null error means success. The OSS task is copied inside the lock and cancelled outside it,
     * so cancellation runs without holding the monitor.
     */
    public void onFailure(UploadException error) {
        OSSAsyncTask task;
        synchronized (this) {
            if (!this.cancelled) {
                this.cancelled = true;
                if (this.timeoutFuture != null) {
                    this.timeoutFuture.cancel(false);
                }
                task = this.ossTask;
            } else {
                return;
            }
        }

        if (error != null) {
            try {
                this.uploader.cancelled = true;
                HttpFunction request = this.uploader.request;
                if (request != null) {
                    request.cancel();
                }
            } catch (Exception ignored) {
                // Best-effort cancellation only.
            }

            if (task != null) {
                try {
                    task.cancel();
                } catch (Exception ignored) {
                    // Best-effort cancellation only.
                }
            }

            String message = error.getMessage();
            int code = error.code;
            Log.d("NetChannel-BaseOssTask", "Failed! Reason is-->" + message);
            // Without a listener nothing is notified, as when run failed on the null-listener
            // check.
            if (this.listener != null) {
                Logger2.error("EvilStackUpload", "Stack upload failed: " + code);
                ((CrashTracker) this.listener.callback).finishUpload("");
            }

            if (code == 403) {
                this.tracker.credentials = null;
            }
        } else if (this.listener != null) {
            ((CrashTracker) this.listener.callback).finishUpload(this.callbackResult);
        }
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (Exception error) {
            // Exceptions from run, including the null-listener NullPointerException, become a 1025
            // failure.
            this.onFailure(createError("Cannot start upload: " + error.getClass().getSimpleName()));
        }
    }
}
