package app.ocr;

import com.alrodor.identity.ocr.ui.CardScanActivity;

/** The scan screen a capture callback reports to. */
public final class ScanController {
    public final CardScanActivity activity;

    public ScanController(CardScanActivity activity) {
        this.activity = activity;
    }
}
