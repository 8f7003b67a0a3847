/*
 * Collects log entries, holds them in memory, writes them in batches to a SQLite-backed record
 * store and uploads stored batches over HTTP, with queued and timed work running on one scheduled
 * executor. init must run first: until it has stored an application context and an entry, isReady
 * turns away enqueue, sendNow and the payload methods. Logs flow from enqueue through handleLog
 * into pendingLogs, flushRecords moves them into storage, and sendStoredRecords drains storage
 * once extraInfo is non-empty and the entry is configured. The flush and upload paths each keep
 * one future and one backoff delay, and the non-immediate schedulers add no timer while one of
 * their kind is still pending. Sampling settings are kept in SharedPreferences and read back in
 * init.
 */
package com.telriren.android.log.core;

import app.ui.ListenerAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import threads.WorkerThreadFactory;

import com.appsflyer.internal.o_2;
import com.telriren.android.LogEntry;
import com.telriren.android.LogSerializer;
import com.telriren.android.RecordStore;
import com.telriren.android.PendingRecords;
import com.telriren.android.DatabaseHelper;
import com.telriren.android.HttpReporter;

import tasks.PayloadTask;
import tasks.ReportCallback;
import tasks.ReporterTask;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;

public final class LogReporter {

    /**
     * A single worker thread runs every task and timer submitted here, so queued tasks execute one
     * at a time in submission order; waitFor depends on this ordering.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            new WorkerThreadFactory(2, this));
    /**
     * Logs accepted for storage but not yet written; flushRecords clears it only after its
     * transaction succeeds, so a failed write keeps them for the retry.
     */
    public final ArrayList pendingLogs = new ArrayList();
    public final HttpReporter httpReporter = new HttpReporter();
    public Context appContext;
    public RecordStore recordStore;
    public LogEntry entry;
    public volatile Thread workerThread;
    public ScheduledFuture flushFuture;
    public ScheduledFuture uploadFuture;
    /**
     * Wall-clock milliseconds of the last successful flush; zero until one happens, which makes
     * the first delayed flush wait only the base delay.
     */
    public long lastFlushTime;
    /**
     * Flush retry backoff in milliseconds; zero means no failure is pending.
     */
    public long retryDelay;
    /**
     * Upload backoff in milliseconds; zero means the default one-second delay applies.
     */
    public long uploadDelay;
    /**
     * Optional hooks invoked with a null proxy and method and an argument array of a name string
     * and a value; when a hook is null its call is skipped.
     */
    public volatile InvocationHandler writeMethod;
    public volatile InvocationHandler callbackMethod;
    public String sessionId = "";
    public String appVersion = "";
    public String appId = "";
    public boolean recordEnabled = false;
    /**
     * Volatile so enqueue can read the latest sampling decision on any thread.
     */
    public volatile boolean sampled = false;
    public String extraInfo = "";

    public final void init(Context context, LogEntry entry, String appId, String extraInfo) {
        // With a null context nothing is stored, so isReady keeps rejecting calls.
        if (context == null) return;
        this.appContext = context.getApplicationContext();
        this.entry = entry;
        // An existing store is kept, so calling init again does not replace it.
        if (recordStore == null) recordStore = new RecordStore(appContext);

        String version = "";
        if (appContext != null) {
            try {
                String versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                version = versionName != null ? versionName : "";
            } catch (Throwable th) { version = ""; }
        }
        this.appVersion = version;
        this.appId = appId != null ? appId : "";
        this.extraInfo = extraInfo != null ? extraInfo : "";
        // A fresh session id is made on each init, with a decoded substring removed and the result
        // lowercased in a fixed locale.
        this.sessionId = UUID.randomUUID().toString().replace(decodeString("25", 70), "").toLowerCase(Locale.US);

        SharedPreferences prefs = appContext != null ? appContext.getSharedPreferences(decodeString("7c052e39021a2126161d", 35), 0) : null;
        if (prefs != null) {
            this.recordEnabled = prefs.getBoolean(decodeString("64292212062e34373d21", 28), false);
            // SharedPreferences has no double type, so the rate is stored as the raw bits of a
            // long and converted back here; a missing key yields 0.0.
            double rate = Double.longBitsToDouble(prefs.getLong(decodeString("64484373724c495c5056", 125), Double.doubleToLongBits(0.0D)));
            // invalid or negative rates disable sampling, larger ones are capped at 1
            this.sampled = recordEnabled && Math.random()
                    <= (!Double.isNaN(rate) && !Double.isInfinite(rate) && !(rate < 0.0) ? Math.min(1.0, rate) : 0.0);
            // The sampling outcome and session id are written back so the stored state matches
            // this run.
            prefs.edit().putBoolean(decodeString("644f4474605e40515045", 122), sampled).putString(decodeString("647f7444576171", 74), sessionId).apply();
        }
        executor.execute(new ReporterTask(this, 0));
    }

    public final void enqueue(final TLog log) {
        if (!isReady(decodeString("7c0c190802", 60))) return;
        final boolean sampled = this.sampled;
        // The sampled flag is read once so the check here and the value handed to the callback
        // cannot disagree; with no sampling and no write hook there is nothing to do.
        if (!sampled && writeMethod == null) return;
        executor.execute(new ReportCallback(this, log, sampled));
    }

    public final void applySampling(boolean enabled, double rate) {
        if (!isReady(decodeString("7d2d3c2d3d391e1a2435342d2f21", 30))) return;
        try {
            double clampedRate;
            // NaN, infinite or negative rates become 0.0 and values above 1 become 1.0, so only a
            // rate in 0..1 is saved.
            if (!Double.isNaN(rate) && !Double.isInfinite(rate) && !(rate < 0.0)) {
                clampedRate = Math.min(1.0, rate);
            } else {
                clampedRate = 0.0;
            }
            recordEnabled = enabled;
            sampled = enabled && Math.random()
                    <= (!Double.isNaN(clampedRate) && !Double.isInfinite(clampedRate) && !(clampedRate < 0.0) ? Math.min(1.0, clampedRate) : 0.0);
            Context context = appContext;
            SharedPreferences prefs = null;
            if (context != null) {
                prefs = context.getSharedPreferences(decodeString("7c052e39021a2126161d", 35), 0);
            }
            SharedPreferences sp = prefs;
            if (sp != null) {
                // Enabled flag, rate bits and sampling result are saved together in one editor and
                // one apply.
                sp.edit().putBoolean(decodeString("640a0131250d17141e02", 63), enabled)
                        .putLong(decodeString("64070c3c3d0306131f19", 50), Double.doubleToRawLongBits(clampedRate))
                        .putBoolean(decodeString("640d0636221c02131207", 56), sampled)
                        .apply();
            }
        } catch (Throwable th) {
        }
    }

    public final void sendNow() {
        if (!isReady(decodeString("6e74677865", 72))) return;
        executor.execute(new ReporterTask(this, 2));
    }

    public final void setExtraInfo(String value) {
        // A pending upload timer is dropped so the new extraInfo decides the next attempt, and the
        // backoff is reset so it fires after the default delay.
        if (uploadFuture != null) {
            uploadFuture.cancel(false);
            uploadFuture = null;
        }
        extraInfo = value != null ? value : "";
        uploadDelay = 0L;
        scheduleSend(false);
    }

    public final void onEntryUpdate(String value) {
        if (entry != null) {
            // An empty or null value is stored as an empty token, and the entry is marked
            // configured, which sendStoredRecords and scheduleSend require.
            entry.token = TextUtils.isEmpty(value) ? "" : value;
            entry.configured = true;
        }
        // Uploads immediately on the calling thread rather than on a timer.
        scheduleSend(true);
    }

    public final void handleConfig(Map config) {
        if (config == null) return;
        try {
            List values = (List) config.get(decodeString("701e07494b4d5d4b15144d5a4d5e", 125));
            if (values == null || values.isEmpty()) return;
            // Only the first list element is read; a non-numeric value throws inside the try and
            // the config is ignored.
            long delay = Long.parseLong((String) values.get(0));
            if (callbackMethod != null) {
                callbackMethod.invoke(null, null, new Object[] { decodeString("67754c4763756e72755b42626763", 66), delay });
            }
        } catch (Throwable th) { }
    }

    public final boolean waitFor(long timeoutMs) {
        // A non-positive timeout, or a call from the thread recorded by newWorker, returns false
        // at once, because waiting on the single worker from itself would block until the timeout.
        if (timeoutMs <= 0 || Thread.currentThread() == workerThread) return false;
        try {
            // The get returns once the submitted task has run, which on this single-thread
            // executor comes after every task queued before it.
            executor.submit(new o_2(2)).get(timeoutMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers further up still see the interruption.
            Thread.currentThread().interrupt();
            return false;
        } catch (ExecutionException | TimeoutException | RejectedExecutionException e) {
            return false;
        }
    }

    public final void flushNow() {
        scheduleFlush(true);
    }

    public final void resetAll() {
        if (flushFuture != null) { flushFuture.cancel(false); flushFuture = null; }
        if (uploadFuture != null) { uploadFuture.cancel(false); uploadFuture = null; }
        flushFuture = null;
        uploadFuture = null;
        lastFlushTime = 0L;
        retryDelay = 0L;
        uploadDelay = 0L;
        // With all timers cleared and delays zeroed, an upload is attempted at once.
        scheduleSend(true);
    }

    public final void handleLog(TLog log, boolean write) {
        // Works on a copy so later changes by the caller do not reach the stored entry; entries
        // missing required fields are dropped.
        TLog entry = log.copy();
        if (!entry.hasRequiredFields()) return;
        entry.normalize();
        // The version is looked up again only when init could not get it; a failed lookup leaves
        // it empty and it is retried on the next log.
        if (TextUtils.isEmpty(appVersion)) {
            Context context = appContext;
            String version = "";
            if (context != null) {
                try {
                    String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (versionName != null) {
                        version = versionName;
                    }
                } catch (Throwable th) { }
            }
            appVersion = version;
        }
        entry.fillMeta(sessionId, appId, appVersion, System.currentTimeMillis());
        String json = LogSerializer.toJson(entry).toString();
        try {
            if (writeMethod != null) {
                // The write hook gets the serialized JSON whether or not the entry is later
                // stored.
                writeMethod.invoke(null, null, new Object[]{ decodeString("676645446f", 81), json});
            }
        } catch (Throwable th) { }
        if (!write) return;
        pendingLogs.add(entry);
        boolean urgent = entry.isExceptionLog();
        // Example: the 20th pending log, or any exception log, flushes at once; an exception log
        // also schedules an upload so it leaves the device soon.
        if (pendingLogs.size() >= 20 || urgent) {
            scheduleFlush(true);
            if (urgent) scheduleSend(false);
        } else {
            scheduleFlush(false);
        }
    }

    public final void flushRecords() {
        if (appContext == null || pendingLogs.isEmpty()) return;
        if (recordStore == null) recordStore = new RecordStore(appContext);
        // Works on a snapshot of the pending list so the inserts iterate a fixed set.
        ArrayList batch = new ArrayList(pendingLogs);
        RecordStore store = recordStore;
        if (!batch.isEmpty()) {
            SQLiteDatabase database = null;
            boolean stored = false;
            try {
                DatabaseHelper helper;
                // Lock on the store so only one DatabaseHelper is created for it even if other
                // threads reach it.
                synchronized (store) {
                    helper = store.dbHelper;
                    if (helper == null) {
                        helper = new DatabaseHelper(store.context);
                        store.dbHelper = helper;
                    }
                }
                database = helper.getWritableDatabase();
                database.beginTransaction();
                for (int i = 0; i < batch.size(); i++) {
                    TLog log = (TLog) batch.get(i);
                    ContentValues values = new ContentValues(2);
                    values.put(RecordStore.decodeString("0245", 4), Long.valueOf(System.currentTimeMillis()));
                    values.put(RecordStore.decodeString("06444d40565b50", 19), log.toJson().toString());
                    database.insert(RecordStore.decodeString("1a4f447462485c5c5c", 10), null, values);
                }
                // Rows above 100 are trimmed: with 130 rows the excess is 30, and that count is
                // appended to the statement run next.
                long excess = DatabaseUtils.queryNumEntries(database, RecordStore.decodeString("1a171c2c3a10040404", 82)) - 100;
                if (excess > 0L) {
                    database.execSQL(RecordStore.decodeString("32333b3b23235754262f305f7e313a0a1c3622222277452d3f2525577b3f765b355c3a49243b3b3425467b3f7654262f305f7e313a0a1c36222222775d2f2433254050294b7b3f76532022515e3736362f46", 116)
                            + excess + RecordStore.decodeString("5f", 126));
                }
                database.setTransactionSuccessful();
                stored = true;
            } catch (Throwable th) { }
            // Ending a transaction that was never marked successful rolls it back, so a failure
            // mid-batch stores nothing.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
            if (!stored) {
                pendingLogs.size();
                // The logs stay pending and a backoff retry is queued.
                scheduleRetry();
                return;
            }
        }
        batch.size();
        pendingLogs.clear();
        lastFlushTime = System.currentTimeMillis();
        retryDelay = 0L;
    }

    public final void sendStoredRecords(boolean retryAfterFailure) {
        if (appContext == null || entry == null || TextUtils.isEmpty(extraInfo) || !entry.configured) return;
        if (recordStore == null) recordStore = new RecordStore(appContext);
        // Batches are read until the store returns null; an empty batch is only deleted up to its
        // last id so the loop moves past it.
        for (PendingRecords pr = recordStore.nextBatch(); pr != null; pr = recordStore.nextBatch()) {
            if (pr.logs.length() <= 0) {
                recordStore.deleteUpTo(pr.lastId);
                continue;
            }
            boolean sent = HttpReporter.upload(extraInfo, entry, pr.logs, new ListenerAdapter(19, this));
            pr.logs.length();
            // A failed upload stops the loop and leaves that batch stored; only callers passing
            // true queue a backoff retry.
            if (!sent) {
                if (retryAfterFailure) scheduleBackoffUpload();
                return;
            }
            recordStore.deleteUpTo(pr.lastId);
            // Each successful batch clears the upload backoff.
            uploadDelay = 0L;
        }
    }

    public final void postPayload(String json) {
        if (!isReady(decodeString("7d5b4a5b4b4f787453", 104))) return;
        executor.execute(new PayloadTask(this, json, 1));
    }

    public final void sendPayload(String json) {
        if (!isReady(decodeString("7d4b5a4b5b5f7e6b524d404b7f6950", 120))) return;
        executor.execute(new PayloadTask(this, json, 0));
    }

    public final void scheduleFlush(boolean immediate) {
        if (immediate) {
            if (flushFuture != null) { flushFuture.cancel(false); flushFuture = null; }
            flushRecords();
            return;
        }
        if (flushFuture != null && !flushFuture.isDone()) return;
        // Example: last flush 3000 ms ago with no retry pending gives base 5000 and wait max(5000,
        // 7000) = 7000 ms; 12000 ms ago gives 5000 ms.
        long delay = System.currentTimeMillis() - lastFlushTime;
        long base = retryDelay > 0 ? retryDelay : 5000L;
        long wait = delay >= 10000L ? base : Math.max(base, 10000L - delay);
        flushFuture = executor.schedule(new ReporterTask(this, 5), wait, TimeUnit.MILLISECONDS);
    }

    public final void scheduleRetry() {
        if (pendingLogs.isEmpty()) { retryDelay = 0L; return; }
        // Doubling from 1000 ms gives 1000, 2000, 4000, 8000, 16000, then 30000 for every later
        // failure.
        retryDelay = retryDelay <= 0 ? 1000L : Math.min(retryDelay * 2L, 30000L);
        if (flushFuture != null && !flushFuture.isDone()) return;
        flushFuture = executor.schedule(new ReporterTask(this, 4), retryDelay, TimeUnit.MILLISECONDS);
    }

    public final void scheduleSend(boolean immediate) {
        // Uploads need extraInfo and a configured entry; otherwise no timer is set.
        if (TextUtils.isEmpty(extraInfo) || entry == null || !entry.configured) return;
        if (immediate) {
            if (uploadFuture != null) { uploadFuture.cancel(false); uploadFuture = null; }
            sendStoredRecords(true);
            return;
        }
        if (uploadFuture != null && !uploadFuture.isDone()) return;
        long d = uploadDelay;
        // Zero or negative backoff falls back to a one-second delay.
        if (d <= 0) d = 1000L;
        uploadFuture = executor.schedule(new ReporterTask(this, 1), d, TimeUnit.MILLISECONDS);
    }

    public final void scheduleBackoffUpload() {
        // Doubling from 5000 ms gives 5000, 10000 and so on up to 160000, then 300000 from the
        // seventh failure on.
        uploadDelay = uploadDelay <= 0 ? 5000L : Math.min(uploadDelay * 2L, 300000L);
        if (uploadFuture != null && !uploadFuture.isDone()) return;
        uploadFuture = executor.schedule(new ReporterTask(this, 3), uploadDelay, TimeUnit.MILLISECONDS);
    }

    public final void resetUploadFuture() {
        // Clears the handle first so later scheduling is not blocked by this finished timer; a
        // failure here schedules no further backoff.
        uploadFuture = null;
        sendStoredRecords(false);
    }

    public final void onFlushFired() {
        // Same steps as onFlushTimeout: clear the handle, then write the pending logs.
        flushFuture = null;
        flushRecords();
    }

    public final void onFlushTimeout() {
        flushFuture = null;
        flushRecords();
    }

    public final void onUploadFired() {
        // Unlike resetUploadFuture, a failure here queues another backoff attempt.
        uploadFuture = null;
        sendStoredRecords(true);
    }

    public final boolean isReady(String op) {
        // Ready only after init stored both an application context and an entry.
        if (appContext != null && entry != null) return true;
        String.format(Locale.US, decodeString("7b2a327b7c3e357a74276e733c2669743a3a20203530382e223c75317e3f303d71743a3a20613c347f3a3e34202a78386b663c3a", 11), op);
        return false;
    }

    public final Thread newWorker(Runnable task) {
        Thread t = new Thread(task, decodeString("7c474647466a724249", 119));
        t.setPriority(5);
        // Records the worker so waitFor can recognise calls made from it.
        workerThread = t;
        return t;
    }

    public static void placeholder() { }

    // hex-decodes the input, then undoes a chained XOR keyed by the second argument
    public static String decodeString(String hex, int key) {
        try {
            // Two hex digits make one byte; an odd final digit is ignored.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            // Each output byte depends on the one before it, so the bytes must be undone in order
            // from the first.
            byte mask = (byte) (key ^ 0x36);
            byte prev = (byte) (data[0] ^ 8);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ data[i] ^ mask);
                data[i] = prev;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) { return ""; }
    }
}
