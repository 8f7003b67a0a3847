package app.flags3;

/** Receives an upload's status, failure and response body. */
public interface UploadClient {
    void onUploadComplete(int status, Throwable error, byte[] body);
}
