package app.parcel.codec;

/**
 * Thrown when a FIDO value read from a parcel has no matching constant.
 */
public class ReportCallback extends Exception {
    public ReportCallback(String message) {
        super(message);
    }
}
