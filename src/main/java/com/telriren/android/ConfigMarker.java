package com.telriren.android;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface ConfigMarker {
}
