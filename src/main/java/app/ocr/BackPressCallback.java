/*
 * Routes the two answers of a scan-screen prompt back to CardScanActivity, with the type code
 * picking the behaviour. For type 0, confirming logs a key-back event and finishes with
 * CODE_USER_BACK, while cancelling resumes scanning. For any other type, confirming resumes
 * scanning and cancelling does nothing.
 */
package app.ocr;

import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

public final class BackPressCallback implements ScanCallback {
    public final int type;
    public final CardScanActivity activity;

    public BackPressCallback(CardScanActivity paramActivity, int paramInt) {
        this.type = paramInt;
        this.activity = paramActivity;
    }

    @Override
    public void onReady() {
        switch (this.type) {
            case 0:
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "keyBack");
                this.activity.finishWithCode("CODE_USER_BACK");
                return;
            default:
                this.activity.resumeScan();
                return;
        }
    }

    @Override
    public void onCancel() {
        switch (this.type) {
            case 0:
                this.activity.resumeScan();
                return;
            default:
        }
    }
}
