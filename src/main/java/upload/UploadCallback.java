package upload;

/**
 * Told of each file an upload stores or fails, and of the end of the upload.
 */
public interface UploadCallback {
    boolean saveUploadedFile(int idx, String ossBucketName, String filePath);

    void onUploadFailed(int idx, String ossBucketName, String filePath);

    void onUploadFinished(int totalCount, int successCount);
}
