/*
 * Token source that reports itself under one fixed type code by default.
 */
package com.telriren.android;

public interface TokenProvider extends InfoSource {
    @Override
    default int[] getTypes() {
        return new int[]{117};
    }

    String getToken();
}
