package app.error;

/** The error a failed DRM session reports. */
public class SessionException extends Exception {
    public final int errorCode;

    public SessionException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
