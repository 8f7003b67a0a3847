/*
 * Carries out one configuration step and always hands its outcome to callback.finish together with
 * the latch and the result callback. execute first asks PreferenceCallback.load for an existing
 * result; a non-empty result ends the step early and goes straight to finish. Otherwise the
 * provider is saved, the callback is prepared, any remote config is stored through ConfigLoader's
 * shared collector, and the callback completes, which leaves the result null. Any throwable turns
 * the result into a decoded prefix followed by the error message. decode uses the same scheme as
 * the other helpers but with its own constants.
 */
package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one configuration load step and always reports its outcome
 * through {@link PreferenceCallback#finish}.
 */
public final class InitWorker {

    public final PreferenceCallback callback;
    public final CountDownLatch latch;
    public final ResultCallback resultCallback;

    public InitWorker(final PreferenceCallback callback,
               final CountDownLatch latch,
               final ResultCallback resultCallback) {
        this.callback = callback;
        this.latch = latch;
        this.resultCallback = resultCallback;
    }

    /** Hex-decodes the string and undoes a chained XOR derived from the key. */
    public static String decode(final String hex, final int key) {
        try {
            final String p = "0123456789abcdef";
            final char[] c = hex.toCharArray();
            final byte[] b = new byte[c.length / 2];
            for (int i = 0; i < b.length; i++)
                b[i] = (byte) ((p.indexOf(c[i * 2]) << 4) | p.indexOf(c[i * 2 + 1]));
            // The constants differ from the other decode helpers, so strings cannot be moved
            // between classes.
            byte k = (byte) (key ^ 0x35);
            byte prev = (byte) (b[0] ^ 0x22);
            b[0] = prev;
            for (int i = 1; i < b.length; i++) {
                prev = (byte) (prev ^ b[i] ^ k);
                b[i] = prev;
            }
            return new String(b, "UTF-8");
        } catch (final Exception e) {
            return "";
        }
    }

    public final void execute(final EntryData entry) {
        String result = null;

        try {
            // A non-empty result ends the step here, but the finally block still reports it.
            result = PreferenceCallback.load(this.callback, entry);
            if (!TextUtils.isEmpty(result)) {
                return;
            }

            // A provider that is not a ConfigProvider throws ClassCastException, which the catch
            // below turns into a failure result.
            final ConfigProvider provider = (ConfigProvider) entry.provider;
            PreferenceCallback.save(this.callback, provider);

            final Context context = AppContextHolder.get();
            this.callback.prepare();

            final CacheConfig cacheConfig = this.callback.cacheConfig;
            final RemoteConfig remoteConfig = provider.remoteConfig;
            // Without a context or remote config the store is skipped, but complete still runs.
            if (context != null && remoteConfig != null) {
                final RiskReportCollector collector = ConfigLoader.DEFAULT_COLLECTOR;
                collector.store(context, cacheConfig, remoteConfig);
            }
            this.callback.complete();

        } catch (final Throwable error) {
            // Report the failure text instead of the loaded value
            result = decode("63381a1c0c1a49480d0c19051b070c5f5213151012135f5f0d1a070746", 47) + error.getMessage();
        } finally {
            // Runs on every path: with the early result, with null after success, or with the
            // failure text.
            this.callback.finish(result, this.latch, this.resultCallback);
        }
    }
}
