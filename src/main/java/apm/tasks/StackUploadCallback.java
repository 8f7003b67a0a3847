/*
 * Turns an upload task's success or failure into one call of finishUpload. Whoever first flips the
 * passed-in completed flag does the cleanup and tells the listener; any later call only logs.
 */
package apm.tasks;

import com.dalvenix.core.log.L;
import com.qualara.lib.oss.exception.OssException;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.ListenerAdapter;
import app.util2.CommonHelper;
import callback.TaskCallback;

/**
 * The end of one stack-zip upload: deletes the zip, and the stack file once it is uploaded, then
 * hands the url (empty on failure) to the listener, once.
 */
public final class StackUploadCallback implements TaskCallback {
    private final AtomicBoolean completed;
    private final File tempFile;
    private final File uploadFile;
    private final ListenerAdapter listener;

    public StackUploadCallback(AtomicBoolean completed, File tempFile, File uploadFile, ListenerAdapter listener) {
        this.completed = completed;
        this.tempFile = tempFile;
        this.uploadFile = uploadFile;
        this.listener = listener;
    }

    public void finishUpload(String url) {
        L.info("EvilStackUpload", "finish:" + url);
        // compareAndSet lets only the first finish act, even if both success and failure arrive or
        // another holder of the same flag finished first. The log line above still runs every
        // time.
        if (!completed.compareAndSet(false, true)) {
            return;
        }
        CommonHelper.deleteQuietly(tempFile);
        // An empty url means failure, so the stack file is kept. A null url is handled the same
        // way and reaches the listener as "".
        if (url != null && !url.isEmpty()) {
            CommonHelper.deleteQuietly(uploadFile);
        }
        listener.onComplete(url == null ? "" : url);
    }

    @Override
    public void onStart(String url, String filePath) {
    }

    @Override
    public void onSuccess(String url, String filePath) {
        finishUpload(url);
    }

    @Override
    public void onFailure(String url, String filePath, OssException exception) {
        finishUpload("");
    }
}
