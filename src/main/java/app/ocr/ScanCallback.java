/*
 * Declares the two-choice callback, onReady and onCancel, that this package's scan-screen handlers
 * implement and that CardScanActivity.showDialog receives.
 */
package app.ocr;

public interface ScanCallback {
    void onReady();

    void onCancel();
}
