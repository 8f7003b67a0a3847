/*
 * Answers a two-choice prompt for CardScanActivity and is built by ScanButtonClickListener when a
 * manual shot is taken. Confirming logs and restarts capture. Cancelling logs a close-button exit
 * and finishes with CODE_MISS_KEY_INFO.
 */
package app.ocr;

import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

public final class ImageQualityCallback implements ScanCallback {
    public final CardScanActivity activity;

    public ImageQualityCallback(CardScanActivity paramActivity) {
        this.activity = paramActivity;
    }

    private void exitMissingInfo() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "closeButton");
        this.activity.finishWithCode("CODE_MISS_KEY_INFO");
    }

    /**
     * Order matters for the shared state: capturing is cleared, undoing the true set on a manual
     * shot, then the guide is redrawn for the current cardSide, capture is reset, and scanning
     * resumes last.
     */
    private void retryCapture() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "onMessageOCRPictureQualityNotGood", "status", "");
        this.activity.capturing.set(false);
        this.activity.showScanGuide(this.activity.cardSide);
        CardScanActivity.resetCapture(this.activity);
        this.activity.resumeScan();
    }

    @Override
    public void onReady() {
        retryCapture();
    }

    @Override
    public void onCancel() {
        exitMissingInfo();
    }
}
