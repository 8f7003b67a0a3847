/*
 * Runs the scanner workers one after another on a single named thread. getInstance creates the
 * singleton lazily with double-checked locking on the volatile field. init makes a fresh
 * ReportBuilder and a ServiceStateListener tied to this scheduler, builds fourteen workers that
 * share that listener, and submits each one wrapped in a ScanTask. Because the executor has one
 * thread and an unbounded queue, tasks run in the order they are submitted and are not turned away
 * for lack of room. A second call to init replaces reportBuilder while tasks queued by the first
 * call may still be waiting.
 */
package com.telriren.android;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Single-thread scheduler that runs the {@link BaseWorker} scans.
 *
 * <p>{@link #getInstance()} returns the singleton and {@link #init(Context)}
 * submits one task per worker to the executor.
 */
public final class ScanScheduler {

    // -------- Constants --------

    private static final int THREAD_POOL_SIZE = 1;
    /**
     * With core and maximum size both 1, the keep-alive time never applies to the only thread.
     */
    private static final long KEEP_ALIVE_TIME = 0L;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.MILLISECONDS;

    /**
     * Decode the executor thread name.
     * Hex-decodes the bytes and undoes a chained XOR.
     */
    public static String decodeThreadName() {
        try {
            // The thread name comes from a fixed string, so the result is the same on every call.
            final char[] hex = "10121312133f261019".toCharArray();
            final byte[] raw = new byte[hex.length / 2];
            final String hexDigits = "0123456789abcdef";
            for (int i = 0; i < raw.length; i++) {
                raw[i] = (byte) ((hexDigits.indexOf(hex[i * 2]) << 4)
                        | hexDigits.indexOf(hex[i * 2 + 1]));
            }
            byte keyByte = (byte) 20;
            // Unlike the other decode helpers, this one applies its first-byte constant and its
            // chaining byte as fixed values rather than deriving them from a key argument.
            byte key = (byte) (raw[0] ^ 0x64);
            raw[0] = key;
            for (int i = 1; i < raw.length; i++) {
                key ^= raw[i] ^ keyByte;
                raw[i] = key;
            }
            return new String(raw, "UTF-8");
        } catch (final Exception ignored) {
            return "";
        }
    }

    // -------- Singleton --------

    public static volatile ScanScheduler instance;

    public static ScanScheduler getInstance() {
        // The first check avoids locking once the instance exists; the second stops two threads
        // that both saw null from each making one.
        if (instance == null) {
            synchronized (ScanScheduler.class) {
                if (instance == null) {
                    instance = new ScanScheduler();
                }
            }
        }
        return instance;
    }

    // -------- State --------

    public final ThreadPoolExecutor executor;
    public ReportBuilder reportBuilder;
    public long lastRunMillis;

    // -------- Constructor --------

    public ScanScheduler() {
        // Core size 1 keeps the thread alive between scans; the unbounded LinkedBlockingQueue
        // means the maximum size is never used.
        executor = new ThreadPoolExecutor(
                1,
                THREAD_POOL_SIZE,
                KEEP_ALIVE_TIME,
                KEEP_ALIVE_UNIT,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(decodeThreadName())
        );
    }

    // -------- Public API --------

    /**
     * Initialize and enqueue all worker scans.
     *
     * @param context Android context
     */
    public void init(final Context context) {
        // Made before the workers are submitted, so it exists before any task can run.
        reportBuilder = new ReportBuilder();
        final ServiceStateListener listener = new ServiceStateListener(this);

        // Instantiate all scanners
        final BaseWorker[] workers = {
                new DeviceIdReader(context, listener),
                new PackageBinder(context, listener),
                new SignatureTokenService(context, listener),
                new SignatureService(context, listener),
                new SettingsReader(context, listener),
                new RemoteServiceClient(context, listener),
                new ComponentServiceBinder(context, listener),
                new ComponentBinder(context, listener),
                new ContextProbe(context, listener),
                new ProviderStatusChecker(context, listener),
                new BinderServiceConnection(context, listener),
                new KeyguardInfoProvider(context, listener),
                new RemoteServiceBinder(context, listener),
                new RemoteServiceConnector(context, listener),
        };

        for (final BaseWorker worker : workers) {
            try {
                // A rejection, for example after the executor is shut down, stops the loop, and
                // later workers are not submitted.
                executor.submit(new ScanTask(this, worker));
            } catch (final Exception ignored) {
                // Stop submitting once the executor rejects a task
                break;
            }
        }
    }

}
