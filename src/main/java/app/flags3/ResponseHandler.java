package app.flags3;

import java.util.Map;

/** Told the outcome of a network request: url, status, failure, body and response headers. */
public interface ResponseHandler {
    void onPayloadError(String url, int status, Throwable error, byte[] body, Map<String, String> headers);
}
