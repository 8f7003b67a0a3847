/*
 * Immutable pair of an integer code and a message, both fixed by the constructor.
 */
package com.telriren.android;

public final class SecurityResult {
    public final int code;
    public final String message;

    public SecurityResult(int i, String str) {
        this.code = i;
        this.message = str;
    }
}
