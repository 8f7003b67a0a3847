/*
 * Checked exception outside the RequestError family whose toString shows "ShaCheckError: " plus
 * the message, or only the name.
 */
package com.galdador.downloadcenter.request.error;

public class ShaCheckError extends Exception {

    public ShaCheckError(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public String toString() {
        String mInfo = getLocalizedMessage();
        return mInfo != null ? ("ShaCheckError: " + mInfo) : "ShaCheckError";
    }
}
