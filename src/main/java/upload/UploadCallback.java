package upload;

/**
 * Told of each file an upload stores or fails, and of the end of the upload; stat-record uploads
 * report success or failure of a batch.
 */
public interface UploadCallback {
    default boolean saveUploadedFile(int idx, String ossBucketName, String filePath) {
        return false;
    }

    default void onUploadFailed(int idx, String ossBucketName, String filePath) {
    }

    default void onUploadFinished(int totalCount, int successCount) {
    }

    /** Stat-record uploads: size records under a key went up. */
    default void onUploadSuccess(int size, String key) {
    }

    /** Stat-record uploads: the upload of size records failed with a code. */
    default void onUploadFailure(int code, int size, String message, String key) {
    }
}
