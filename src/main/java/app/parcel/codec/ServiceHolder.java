package app.parcel.codec;

/**
 * Thrown when a FIDO value read from a parcel has no matching constant.
 */
public class ServiceHolder extends Exception {
    public ServiceHolder(String message) {
        super(message);
    }
}
