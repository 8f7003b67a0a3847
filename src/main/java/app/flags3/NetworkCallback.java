package app.flags3;

import java.util.Map;

/** Network callback role of a request: receives the finished request's result. */
public interface NetworkCallback {
    void onPayloadError(String url, int status, Throwable error, byte[] body, Map<String, String> headers);
}
