package app.flags3;

import java.util.Map;

/** Receives a config fetch's response with every detail. */
public interface ConfigClient {
    void onConfigResponse(String url, int status, Throwable error, byte[] body, Map<String, String> headers);
}
