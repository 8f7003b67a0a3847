/*
 * ServerError thrown by doFinalFile on a checksum mismatch; toString prefixes "Md5Error: " or
 * prints the bare name.
 */
package com.galdador.downloadcenter.request.error;

public class Md5Error extends ServerError {

    public Md5Error(String mInfo) {
        super(mInfo);
    }

    @Override
    public String toString() {
        String mInfo = getLocalizedMessage();
        return mInfo != null ? ("Md5Error: " + mInfo) : "Md5Error";
    }
}
