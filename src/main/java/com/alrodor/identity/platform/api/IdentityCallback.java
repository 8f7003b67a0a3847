package com.alrodor.identity.platform.api;

/**
 * Gets the response of a face verification.
 */
public interface IdentityCallback {
    boolean response(IdentityResponse response);
}
