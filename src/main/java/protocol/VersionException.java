package protocol;

/**
 * Thrown when a U2F protocol version string is not known.
 */
public class VersionException extends Exception {
    public VersionException(String message) {
        super(message);
    }
}
