package app.parcel.codec;

/**
 * Thrown when a FIDO value read from a parcel has no matching constant.
 */
public class ErrorCodeException extends Exception {
    public ErrorCodeException(String message) {
        super(message);
    }
}
