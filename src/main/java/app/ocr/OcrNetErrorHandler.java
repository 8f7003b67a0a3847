/*
 * Serves CardScanActivity in two roles. As a ScanCallback it answers a prompt: confirming logs and
 * retries OCR with true, while cancelling logs at error level and finishes with CODE_USER_BACK. As
 * a ResultCallback it takes a Uri and, after 200 ms on the activity's handler, runs task 19 of
 * SwitchTaskRunner with this handler and that Uri.
 */
package app.ocr;

import android.net.Uri;

import app.parcel4.ResultCallback;
import app.task2.SwitchTaskRunner;
import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import java.util.Objects;

public final class OcrNetErrorHandler implements ResultCallback, ScanCallback {
    public final CardScanActivity activity;

    public OcrNetErrorHandler(CardScanActivity ref) {
        activity = ref;
    }

    @Override
    public void onReady() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOCRNetError", "status", "");
        activity.retryOcr(true);
    }

    @Override
    public void onCancel() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "userBack", "type", "ocrNetError_onCancel");
        activity.finishWithCode("CODE_USER_BACK");
    }

    /**
     * param must be a Uri or null, since any other type makes the cast throw ClassCastException.
     * The work is posted rather than run inline, so this returns at once.
     */
    @Override
    public void onUriReady(Object param) {
        Uri uri = (Uri) param;
        Objects.toString(uri);
        activity.handler.postDelayed(new SwitchTaskRunner(this, 19, uri), 200L);
    }
}
