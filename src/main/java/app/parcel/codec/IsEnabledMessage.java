package app.parcel.codec;

/**
 * Thrown when a FIDO value read from a parcel has no matching constant.
 */
public class IsEnabledMessage extends Exception {
    public IsEnabledMessage(String message) {
        super(message);
    }
}
