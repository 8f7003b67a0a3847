package com.alrodor.identity.platform.api;

/**
 * The end of a verification: a code (1000 is success) and its message.
 */
public class IdentityResponse {
    public int code;
    public String message;

    public IdentityResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
