package app.executor;

import stream.ChunkedResponse;

/**
 * A request's response callback: whether data goes out as one stream, and that stream once made.
 */
public class ReportCallback {
    public boolean streamMode;
    public ChunkedResponse chunkedResponse;
    public ResponseContext responseContext;
}
