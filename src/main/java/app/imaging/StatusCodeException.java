/*
 * IOException whose message joins URL and code, e.g. "u, status code: 404", keeping cause.
 */
package app.imaging;

import java.io.IOException;

public final class StatusCodeException extends IOException {
    private static final long serialVersionUID = 1L;

    public StatusCodeException(int statusCode, IOException cause, String url) {
        super(url + ", status code: " + statusCode, cause);
    }
}
