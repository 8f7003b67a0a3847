package upload;

/**
 * Answer of the server's verification.
 */
public interface VerifyCallback {
    void onServerError(String code, String errMsg);

    void onSuccess();
}
