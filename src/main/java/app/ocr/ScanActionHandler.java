/*
 * Answers CardScanActivity prompts, with the type code choosing the meaning. Type 0 backs the exit
 * dialog from ScanButtonClickListener: confirming logs a close-button exit and finishes with
 * CODE_USER_BACK, while cancelling turns detection back on and resumes scanning. For other types,
 * confirming logs and restarts capture, and cancelling exits as in type 0.
 */
package app.ocr;

import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

public final class ScanActionHandler implements ScanCallback {
    public final int type;
    public final CardScanActivity activity;

    public ScanActionHandler(CardScanActivity paramActivity, int paramInt) {
        this.type = paramInt;
        this.activity = paramActivity;
    }

    private void exitByUser() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "closeButton");
        this.activity.finishWithCode("CODE_USER_BACK");
    }

    /**
     * Detection is turned back on before resuming because the exit click paused it before showing
     * the dialog.
     */
    private void resumeAfterDialog() {
        this.activity.setDetecting(true);
        this.activity.resumeScan();
    }

    /**
     * This follows the same order as ImageQualityCallback's retry: capturing is cleared, the guide
     * is redrawn for the current cardSide, capture is reset, and scanning resumes last.
     */
    private void retryAfterOcrError() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOCRError", "status", "");
        this.activity.capturing.set(false);
        this.activity.showScanGuide(this.activity.cardSide);
        CardScanActivity.resetCapture(this.activity);
        this.activity.resumeScan();
    }

    @Override
    public void onReady() {
        switch (this.type) {
            case 0:
                exitByUser();
                return;
            default:
                retryAfterOcrError();
                return;
        }
    }

    @Override
    public void onCancel() {
        switch (this.type) {
            case 0:
                resumeAfterDialog();
                return;
            default:
                exitByUser();
                return;
        }
    }
}
