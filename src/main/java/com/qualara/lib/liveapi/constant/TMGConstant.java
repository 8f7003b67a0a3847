package com.qualara.lib.liveapi.constant;

/**
 * Mutable static settings for retry count, timeout, platform and version.
 */
public class TMGConstant {
    public static int maxRetry = 10;
    public static String platform = "2";
    public static int timeoutMs = 100;
    public static String version = "V2.1.6";
}
