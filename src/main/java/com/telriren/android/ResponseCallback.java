package com.telriren.android;

import java.util.List;
import java.util.Map;

// Receives the response headers of a successful HttpReporter.send.
public interface ResponseCallback {
    void onHeaders(Map<String, List<String>> headers);
}
