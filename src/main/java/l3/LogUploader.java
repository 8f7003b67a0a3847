package l3;

/**
 * Uploads the app's logs with a feedback text; the callback (may be null) hears the outcome.
 */
public interface LogUploader {
    void upload(String text, String contact, long playerId, UploadCallback callback);

    interface UploadCallback {
        void onSuccess();

        void onFailure();
    }
}
