package com.alrodor.identity.platform.api;

/**
 * Gets the result code a verification session ends with.
 */
public interface IdentityRetCallback {
    void onIdentityFinish(String result);
}
