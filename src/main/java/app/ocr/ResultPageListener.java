package app.ocr;

/** The result page's dialog answers. */
public interface ResultPageListener {
    void onReady();

    void onCancel();
}
