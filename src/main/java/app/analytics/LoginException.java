package app.analytics;

/**
 * A failed Facebook login.
 */
public class LoginException extends RuntimeException {
    public LoginException(String message) {
        super(message);
    }
}
