/*
 * Holds a flat set of mutable public settings with defaults: timeouts, counters, request strings
 * and feature flags. Nothing in this class reads or checks them, and any code holding an instance
 * can change a field directly, so all holders see the same values and no access is guarded for
 * threads.
 */
package com.telriren.android;

public class CacheConfig {
    public int connectTimeout = 1000;
    public int maxAge = 10000;
    /**
     * Integer.MAX_VALUE leaves retries without a practical cap from this field, while retryCount
     * and failureCount both start at zero.
     */
    public int retryLimit = Integer.MAX_VALUE;
    public int retryCount = 0;
    public int failureCount = 0;
    public int hitCount = 0;
    public String host = "";
    public String path = "";
    public String userAgent = "";
    public String language = "";
    public String country = "";
    public String model = "";
    public String version = "";
    public String buildId = "";
    public String sdkLabel = "";
    public String token = "";
    public String salt = "";
    public String cookie = "";
    public String apiBase = "";
    public boolean debugMode = false;
    public boolean strictMode = false;
    public boolean offlineOnly = false;
    public boolean useCache = true;
    public boolean logEnabled = true;
    public boolean reportEnabled = true;
    public boolean compressEnabled = true;
    public boolean retryEnabled = true;
    public boolean fallbackEnabled = true;
    public boolean secureMode = true;
    public boolean verbose = true;
    public boolean autoSync = true;
    public boolean preload = true;
    public boolean batchUpload = true;
    public boolean deferred = true;
    public boolean enabled = true;
    /**
     * These two flags have no initializer, so they take Java's default of false.
     */
    public boolean systemProxy;
    public boolean customSsl;

}
