package camera2;

/**
 * A listener of the document detector (IdentityDocService).
 */
public interface DocCallback {
}
