// Stand-in for the Facebook SDK's FacebookException (renamed app.analytics.LoginException).
package app.analytics;

public class LoginException extends RuntimeException {
    public LoginException(String message) {
        super(message);
    }
}
