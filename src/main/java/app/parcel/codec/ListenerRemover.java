package app.parcel.codec;

/**
 * Thrown when a FIDO value read from a parcel has no matching constant.
 */
public class ListenerRemover extends Exception {
    public ListenerRemover(String message) {
        super(message);
    }
}
