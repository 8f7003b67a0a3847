/*
 * Checked exception whose toString prefixes the message with "EmptyFileError: ", or prints only
 * the name when the message is null.
 */
package com.galdador.downloadcenter.request.error;

public class EmptyFileError extends Exception {

    public EmptyFileError(String mInfo) {
        super(mInfo);
    }

    @Override
    public String toString() {
        String mInfo = getLocalizedMessage();
        return mInfo != null ? ("EmptyFileError: " + mInfo) : "EmptyFileError";
    }
}
