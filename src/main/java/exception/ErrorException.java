package exception;

/**
 * The failure of an RPC call: an HTTP status, a server code or one of the client's negative codes.
 */
public class ErrorException extends Exception {
    public final int code;

    public ErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
