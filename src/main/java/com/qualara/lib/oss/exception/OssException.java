/*
 * Checked exception that pairs a message with a numeric reason code. Codes used here include 1,
 * 513 and 1025, plus HTTP status codes from the storage service; a 403 makes BaseOssTask clear its
 * token.
 */
package com.qualara.lib.oss.exception;

public class OssException extends Exception {

    private static final long serialVersionUID = 100L;

    public int reasonCode;

    public OssException(int reasonCode, String msg) {
        super(msg);
        this.reasonCode = reasonCode;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    /**
     * For debugging. Gives the details of the exception in a convenient string
     * form.
     */
    @Override
    public String toString() {
        String result;
        // Appends the code in parentheses, for example "denied (403)"; with no message, only the
        // code is printed.
        if (this.getMessage() != null) {
            result = this.getMessage() + " (" + getReasonCode() + ")";
        } else {
            result = "Reason: (" + this.getReasonCode() + ")";
        }
        return result;
    }
}
