/*
 * Uploads compressed client logs together with a feedback text. upload first records a non-zero
 * player id on DyLogFeed. It then runs a background task that compresses the logs, wraps a
 * protobuf request and the archive path into an OSS request, and passes it to OssUtils. The
 * TaskCallback reports success or failure, and each result is relayed to the caller's callback on
 * the main looper.
 */
package com.velvidex.lib.feedback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.qualara.lib.oss.api.OssRemoteParams;
import com.qualara.lib.oss.api.OssReqBean;
import com.qualara.lib.oss.api.OssUtils;
import com.qualara.lib.oss.exception.OssException;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.CoreValue;
import com.dalvenix.core.log.L;
import com.dalvenix.core.log.LogHelper;
import com.dalvenix.core.thread.ExecutorCenter;

import callback.TaskCallback;

import executor.ExecutorTask;

import java.io.File;

import l3.LogUploader;

import lanverex.nano.UploadExt;

public class FeedCtrlCtrl implements LogUploader {

    /**
     * Delivers UploadCallback results on the main thread, whatever thread the OSS callbacks run
     * on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LogHelper logHelper = new LogHelper();

    @Override
    public void upload(final String text, final String contact, final long playerId, final UploadCallback callback) {
        // A zero id leaves the id stored in DyLogFeed unchanged; any other value replaces it, so
        // later automatic uploads use it.
        if (playerId != 0) {
            DyLogFeed.getInstance().setPlayerId(playerId);
        }
        L.info("uploadLogFile", "Feed uploadLogFile:%s", text);
        ExecutorCenter.getInstance().executeTask(new ExecutorTask() {
            @Override
            public void run() {
                try {
                    // Runs on an ExecutorCenter thread, so compressing the logs does not block the
                    // caller.
                    File file = logHelper.compressLogs(0);
                    OssRemoteParams paramsCtrlFile = new OssRemoteParams();
                    paramsCtrlFile.setObj("mizacommon.admin.AdminIntObj");
                    paramsCtrlFile.setFuncName("UploadClientLog");
                    UploadExt.UploadClientLogReq reqBody = new UploadExt.UploadClientLogReq();
                    reqBody.text = text;
                    reqBody.playerId = playerId;
                    reqBody.clientInfo = CoreValue.getClient();
                    reqBody.contactWay = contact;
                    // The request body is serialized to protobuf bytes and carried in the params,
                    // next to the archive path set below.
                    paramsCtrlFile.setReq(MessageNano.toByteArray(reqBody));
                    OssReqBean ossReqBean = new OssReqBean();
                    ossReqBean.setFilePath(file.getAbsolutePath());
                    ossReqBean.setParams(paramsCtrlFile);
                    ossReqBean.setType(4);

                    ossReqBean.setProvider(new TaskCallback() {
                        @Override
                        public void onFailure(final String s, final String s1, final OssException e) {
                            L.info("uploadLogFile", "onFailure s=%s,s1=%s", s, s1);
                            // Posting to mainHandler makes the callback run on the main thread; a
                            // null callback, which the automatic push upload passes, is skipped.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onStart(final String objectName, final String filePath) {
                            L.info("uploadLogFile", "onStart");
                        }

                        @Override
                        public void onSuccess(String objectName, String filePath) {
                            L.info("uploadLogFile", "onSuccess");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                }
                            });
                        }
                    });
                    OssUtils.getInstance().uploadFile(ossReqBean);
                } catch (Exception e) {
                    L.error("uploadLogFile", "uploadLogFile Exception:" + e);
                }
            }

            @NonNull
            @Override
            public String getTaskName() {
                return "uploadLogFile";
            }
        });
    }
}
