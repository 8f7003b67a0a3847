// Stand-in for the Facebook SDK's FacebookCallback (renamed app.analytics.LoginCallback): a login's result, error or cancel.
package app.analytics;

public interface LoginCallback {
    void onSuccess(Object loginResult);

    void onError(LoginException e);

    void onCancel();
}
