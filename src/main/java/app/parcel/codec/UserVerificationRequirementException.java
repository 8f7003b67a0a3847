package app.parcel.codec;

/**
 * Thrown when a FIDO value read from a parcel has no matching constant.
 */
public class UserVerificationRequirementException extends Exception {
    public UserVerificationRequirementException(String message) {
        super(message);
    }
}
