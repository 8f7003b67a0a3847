package app.net;

/**
 * Receives an outcome: result text on success, or a code and reason on failure.
 */
public interface ResultCallback {

    public void onSuccess(String result);

    public void onFailure(int code, String reason);

}
