package com.telriren.android;

public final class ProbeResult {
    public final int code;
    public final String message;
    public final Object data;

    /**
     * The parameter order is message, code, data, which differs from the field order.
     */
    public ProbeResult(String message, int code, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
