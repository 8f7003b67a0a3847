/*
 * Receives the outcome of device verification and of file uploads for the final verification
 * screen. Verification results are logged with the time elapsed since startTime and turned into a
 * result code for FinalVerifyActivity.handleResultCode. Each uploaded file's location is stored in
 * the shared IdentityState according to its index. An upload failure, or a batch where every file
 * succeeded, is signalled to the activity's handler by a message code.
 */
package app.identity;

import com.alrodor.identity.platform.FinalVerifyActivity;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import upload.UploadCallback;
import upload.VerifyCallback;

/**
 * Callback for device verification and file uploads.
 */
public final class DeviceVerifyCallback implements VerifyCallback, UploadCallback {

    public final FinalVerifyActivity activity;
    /**
     * Wall-clock milliseconds supplied by the creator; every elapsed time below is measured from
     * it.
     */
    public final long startTime;

    public DeviceVerifyCallback(FinalVerifyActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onServerError(String code, String errMsg) {
        // Elapsed seconds as a double; for example, 2500 ms gives 2.5, which is logged as "2.5s".
        double costTime = (System.currentTimeMillis() - startTime) / 1000.0;
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "verifyDeviceCost",
                "status", "error", "code", code, "message", errMsg, "tag", "onServerError",
                "timeCost", costTime + "s");

        // Codes starting with CODE_VERIFY_FAILED pass through unchanged. Any other code, including
        // null, gets a prefix, so "500" becomes CODE_NETWORK_ERROR_500 and null becomes
        // CODE_NETWORK_ERROR_null.
        if (null != code && code.startsWith("CODE_VERIFY_FAILED")) {
            FinalVerifyActivity.handleResultCode(activity, code);
        } else {
            FinalVerifyActivity.handleResultCode(activity, "CODE_NETWORK_ERROR_" + code);
        }
    }

    @Override
    public void onSuccess() {
        double costTime = (System.currentTimeMillis() - startTime) / 1000.0;
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "verifyDeviceCost",
                "status", "success", "timeCost", costTime + "s");

        FinalVerifyActivity.handleResultCode(activity, "CODE_VERIFY_SUCCESS");
    }

    @Override
    public boolean saveUploadedFile(int idx, String ossBucketName, String filePath) {
        // Only indices 3, 4, 6, 7, 8 and 9 are stored. Any other index is logged as an index error
        // and returns false without touching IdentityState.
        if (3 == idx) {
            IdentityState.getInstance().ossFrontUrl = filePath;
        } else if (4 == idx) {
            IdentityState.getInstance().ossFaceUrl = filePath;
        } else if (6 == idx) {
            IdentityState.getInstance().ossPortraitUrl = filePath;
        } else if (7 == idx) {
            IdentityState.getInstance().ossOcrUrl = filePath;
        } else if (8 == idx) {
            IdentityState.getInstance().ossBackUrl = filePath;
        } else if (9 == idx) {
            IdentityState.getInstance().ossVideoUrl = filePath;
        } else {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "OSS_UPLOAD_END",
                    "status", "index error",
                    "idx", String.valueOf(idx),
                    "bucketName", ossBucketName,
                    "fileName", filePath);
            return false;
        }

        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "OSS_UPLOAD_END",
                "status", "success",
                "idx", String.valueOf(idx),
                "bucketName", ossBucketName,
                "fileName", filePath);
        return true;
    }

    @Override
    public void onUploadFailed(int idx, String ossBucketName, String filePath) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "OSS_UPLOAD_END",
                "status", "fail",
                "idx", String.valueOf(idx),
                "bucketName", ossBucketName,
                "fileName", filePath,
                "errorMsg", "");
        // Every failed file sends message 1003 on its own, so several failures in one batch post
        // several messages.
        activity.handler.sendEmptyMessage(1003);
    }

    @Override
    public void onUploadFinished(int totalCount, int successCount) {

        double costTime = (System.currentTimeMillis() - startTime) / 1000.0;
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "OSS_UPLOAD_END",
                "status", "finish",
                "uploadCnt", String.valueOf(totalCount),
                "successCnt", String.valueOf(successCount),
                "timeCost", costTime + "s");

        // Message 1002 is sent only when every upload succeeded, and that includes a batch of zero
        // files. A partial batch sends nothing here and depends on the per-file 1003 messages.
        if (totalCount == successCount) {
            activity.handler.sendEmptyMessage(1002);
        }
    }
}
