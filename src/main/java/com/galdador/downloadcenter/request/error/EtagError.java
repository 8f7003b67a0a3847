/*
 * ServerError that keeps its text in its own field, so getMessage stays null and only toString
 * shows the detail.
 */
package com.galdador.downloadcenter.request.error;

public class EtagError extends ServerError {

    private String mDetailMessage;

    public EtagError(String detailMessage) {
        mDetailMessage = detailMessage;
    }

    @Override
    public String toString() {
        return mDetailMessage != null ? ("EtagError: " + mDetailMessage) : "EtagError";
    }
}
