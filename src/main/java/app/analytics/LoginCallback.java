package app.analytics;

/**
 * The Facebook login's outcome as the Facebook SDK reports it: its login result, an error or a
 * cancel.
 */
public interface LoginCallback {
    void onSuccess(Object loginResult);

    void onError(LoginException e);

    void onCancel();
}
