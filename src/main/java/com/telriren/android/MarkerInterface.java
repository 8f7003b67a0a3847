package com.telriren.android;

/**
 * Declares no methods, so implementing it adds only the type.
 */
public interface MarkerInterface {}
