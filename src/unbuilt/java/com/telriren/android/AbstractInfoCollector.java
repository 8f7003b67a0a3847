package com.telriren.android;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.android.sdk.api.LanveRex_SN;
import com.telriren.android.shell.common.HelperJNI;

import java.util.Locale;

/**
 * Base for collectors. Subclasses supply session creation, parsing and reading. collectPayload
 * sets failed when no usable data comes back, and nothing here resets it.
 */
public abstract class AbstractInfoCollector {
    public boolean failed = false;
    public final MarkerInterface marker;

    public abstract SessionPayload createSession(SdkServiceBase sdkServiceBase);

    public abstract SessionPayload createSession(SdkServiceBase sdkServiceBase, ResultWrapper wrapper);

    public abstract ResultWrapper parse(SdkServiceBase sdkServiceBase, byte[] data);

    public abstract String read(SdkServiceBase sdkServiceBase, Context context);

    public AbstractInfoCollector(MarkerInterface marker) {
        this.marker = marker;
    }

    // Decodes an obfuscated hex string: each byte is chained with the previous one and a key derived from the seed.
    public static String decode(String encoded, int seed) {
        try {
            int byteCount = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] raw = new byte[byteCount];
            for (int i = 0; i < byteCount; i++) {
                // Only lowercase hex digits are read. Any other character makes indexOf return -1,
                // which gives a different byte instead of an exception. An odd trailing character
                // is dropped by the integer division.
                raw[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
            }
            byte key = (byte) (seed ^ 83);
            // Each later byte is XORed with the already-decoded byte before it, so decoding must
            // run in order from index 0. Empty input throws at raw[0], and the catch returns an
            // empty string.
            byte prev = (byte) (raw[0] ^ 109);
            raw[0] = prev;
            for (int i2 = 1; i2 < byteCount; i2++) {
                byte b = (byte) ((prev ^ raw[i2]) ^ key);
                raw[i2] = b;
                prev = b;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * When the service config is enabled, fetch is bracketed by n0 and n1 on the plugin. n1 sits
     * in finally, so it also runs when fetch throws. Plugin errors are swallowed so that they
     * never replace the fetch result or its exception.
     */
    public final String collectWithHooks(SdkServiceBase service, long startTime) {
        Context context = AppContextHolder.getContext();
        boolean hooked = false;
        try {
            if (service.config.enabled) {
                SessionConfigurator guard = (SessionConfigurator) ServiceLocator.get(SessionConfigurator.class);
                if (guard != null && guard.api != null && guard.config.enabled) {
                    try {
                        ((LanveRex_SN) guard.api).n0(context);
                    } catch (Throwable th) {
                    }
                }
                // hooked is set even when the plugin is absent or disabled. The finally block
                // looks the plugin up again and repeats the checks.
                hooked = true;
            }
            return fetch(service, startTime);
        } finally {
            if (hooked) {
                SessionConfigurator guard2 = (SessionConfigurator) ServiceLocator.get(SessionConfigurator.class);
                if (guard2 != null && guard2.api != null && guard2.config.enabled) {
                    try {
                        ((LanveRex_SN) guard2.api).n1(context);
                    } catch (Throwable th2) {
                    }
                }
            }
        }
    }

    public final String fetch(SdkServiceBase service, long startTime) {
        String request;
        try {
            // This is the same class lock that collectPayload holds around sampling, so a query
            // and a sample never run at the same time.
            synchronized (EnvironmentChecker.class) {
                SdkConfig config = service.getConfig();
                request = service.client.query(this.marker, config);
            }
        } catch (Throwable th) {
            // Elapsed time and a marker are recorded on failure as well as on success, and then
            // the original Throwable is rethrown.
            service.client.tracker.track(new ElapsedTicker(startTime));
            ((PerformanceTimer) this.marker).record(startTime, decode("0e222d2e272839", 125));
            throw th;
        }
        service.client.tracker.track(new ElapsedTicker(startTime));
        ((PerformanceTimer) this.marker).record(startTime, decode("0e4d4241484756", 18));
        return request;
    }

    /**
     * A supplied item is passed through as text without sampling. Otherwise, non-empty params
     * sample with the configured types, and empty params sample with fastMode on and no type list.
     */
    public final Payload collectPayload(SdkServiceBase service, ReportItem item) {
        long start = SystemClock.elapsedRealtime();
        Payload result = new Payload();
        Context context = AppContextHolder.getContext();
        // set early when a branch ends without checking the sampled bytes
        String outcome = null;
        try {
            if (item != null) {
                result.text = item.value != null ? item.value : "";
                outcome = decode("047d4645676d6f74", 33);
            } else {
                String params = read(service, context);
                if (!TextUtils.isEmpty(params)) {
                    SdkConfig config = service.getConfig();
                    boolean isEnabled = config.enabled;
                    int[] types = config.sensorTypes;
                    // Sampling needs configured sensor types or an enabled config. Otherwise the
                    // call is marked failed and returns text with no bytes.
                    if (types.length > 0 || isEnabled) {
                        boolean fastMode = config.fastMode;
                        long sampleStart = SystemClock.elapsedRealtime();
                        synchronized (EnvironmentChecker.class) {
                            // The native call receives the params inside the same lock, directly
                            // before sample, so no other query or sample can run between them.
                            HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(82, new Object[]{params});
                            result.bytes = service.client.sample(true, fastMode, types);
                        }
                        ((PerformanceTimer) this.marker).record(sampleStart, String.format(Locale.US, decode("0e37392627322a2a1a1e2e2e7f6d", 104), fastMode ? decode("2c0a27", 116) : decode("2956747b", 40)));
                    } else {
                        this.failed = true;
                        result.text = decode("0f2a68773633262a2c6d", 98);
                        outcome = decode("047c4744666c6e75", 32);
                    }
                } else {
                    long sampleStart2 = SystemClock.elapsedRealtime();
                    result.bytes = service.client.sample(true, true, null);
                    ((PerformanceTimer) this.marker).record(sampleStart2, decode("0e454b5455405858686c5c5c696449", 26));
                }
                // A null outcome means sampling ran. Null or empty bytes then mark the collector
                // failed.
                if (outcome == null) {
                    if (result.bytes == null || result.bytes.length == 0) {
                        this.failed = true;
                        result.text = decode("09415151050a455f10074f4d4b4d46450e", 23);
                        outcome = decode("0402393a1812100b", 94);
                    } else {
                        outcome = decode("04013a391b111308", 93);
                    }
                }
            }
        } catch (Throwable th) {
            ((PerformanceTimer) this.marker).record(start, decode("04112a290b010318", 77));
            // The overall marker from start is recorded before rethrowing, so it is written on
            // every exit.
            throw th;
        }
        ((PerformanceTimer) this.marker).record(start, outcome);
        return result;
    }
}
