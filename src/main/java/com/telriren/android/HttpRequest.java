package com.telriren.android;

import java.util.Map;

// One request of a report task: built by ReportTask.buildRequest, sent by HttpClientUtil.execute.
public final class HttpRequest {
    public String url;
    public String method;
    public Map<String, String> headers;
    public Map<String, String> params;
    public byte[] body;
    public int retryCount;
    public String contentType;
    public int verifyMode;
}
