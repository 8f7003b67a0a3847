// Stand-in for the Alibaba Cloud OSS Android SDK (AAR): com.alibaba.sdk.android.oss.ClientConfiguration.
package com.alibaba.sdk.android.oss;

/**
 * Fields start at zero, unlike the SDK's nonzero defaults.
 */
public class ClientConfiguration {
    public int connectionTimeout;
    public int socketTimeout;
    public int maxConcurrentRequest;
    public int maxErrorRetry;

    public void setConnectionTimeout(int ms) {
        connectionTimeout = ms;
    }

    public void setSocketTimeout(int ms) {
        socketTimeout = ms;
    }

    public void setMaxConcurrentRequest(int n) {
        maxConcurrentRequest = n;
    }

    public void setMaxErrorRetry(int n) {
        maxErrorRetry = n;
    }
}
