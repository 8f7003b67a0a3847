/*
 * Checked exception whose toString prefers the message, then the cause's toString, then the bare
 * name, so new UnzipError(null, e) prints "UnzipError: " plus e.
 */
package com.galdador.downloadcenter.request.error;

public class UnzipError extends Exception {
    public UnzipError(String mInfo) {
        super(mInfo);
    }

    @Override
    public String toString() {
        String mInfo = getLocalizedMessage();
        return mInfo != null ? ("UnzipError: " + mInfo) : getCause() != null?"UnzipError: " + getCause().toString():"UnzipError";
    }

    public UnzipError(String message, Throwable cause) {
        super(message, cause);
    }
}
