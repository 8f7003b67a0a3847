/*
 * Declares a pair of no-argument callbacks, onReady and onCancel, with the same shape as
 * ScanCallback.
 */
package app.ocr;

public interface OcrListener {
    void onReady();


    void onCancel();
}
