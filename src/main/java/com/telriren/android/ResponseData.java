package com.telriren.android;

import java.util.Map;

/**
 * Plain holder: every field is public, mutable and null or 0 until assigned.
 */
public final class ResponseData {
    public int code;
    public String contentType;
    public byte[] data;
    public Map extras;
    public Map headers;
    public String message;
    public String url;
}
