// Stand-in for the Alibaba Cloud OSS Android SDK (AAR): com.alibaba.sdk.android.oss.ServiceException (the service refused).
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;

    public ServiceException(int statusCode, String errorCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "[StatusCode]: " + statusCode + ", [ErrorCode]: " + errorCode + ", [Message]: " + getMessage();
    }
}
