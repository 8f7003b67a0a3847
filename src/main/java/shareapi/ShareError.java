package shareapi;

/**
 * Why a share failed: -2 the app is not installed, -1 the app reported a failure.
 */
public class ShareError extends Exception {
    public final int code;

    public ShareError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
