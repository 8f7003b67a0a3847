package upload;

/**
 * Uploads the verification's files and tells an UploadCallback.
 */
public class Uploader {
}
