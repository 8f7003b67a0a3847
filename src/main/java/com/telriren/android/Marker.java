package com.telriren.android;

/**
 * Has no members, so implementers gain no methods from it.
 */
public interface Marker {
}
