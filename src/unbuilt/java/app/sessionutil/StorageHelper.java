/*
 * One class whose instances play many unrelated roles, chosen by the constructor that built them.
 * The two untyped slots, primary and secondary, hold role-specific objects, and each method casts
 * them to the types its role needs, so calling a method on an instance built for another role
 * fails with a ClassCastException or NullPointerException. Roles include a cross-process file
 * lock, a synchronized linked queue, a scheduled executor guarded by a lock, a continuation that
 * sends or deletes cached crash reports, a sign-in remote call, a dependency query, a preference
 * lookup with fallback, track output selection and an init-response handler. getInstance keeps one
 * lazily created instance of the sign-in storage role.
 */
package app.sessionutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.shaded.protobuf.j1_2;
import com.alrodor.identity.platform.SystemLoadingActivity;
import com.alrodor.identity.platform.config.OSSConfig;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.model.ZimInitContent;
import com.alrodor.identity.platform.model.ZimResBase;
import com.alrodor.identity.util.IdentityUtils;

import app.core3.TaggedAdapter;
import app.identity.IdentityState;
import app.ocr.ActivityBinding;
import app.player.ReportCallback;
import app.task3.EventHandler;
import app.ui.BrowserServiceStub;

import analytics.AnalyticsReceiver;
import breadcrumbs.BreadcrumbReceiver;
import callbacks.BindingCallback;
import chain.ContinuationStep;
import collection.LiveEventHandler;
import crash.CrashController;
import extract.DiscardingTrackSink;
import extract.TrackSink;
import filestore.ClientArgs;
import filestore.ReportStore;
import inject.InstanceFactory;
import inject.IntegrityClient;
import inject.LazyProvider;
import inject.Provider;
import json.CrashReportBuilder;
import logging.Logger2;
import media.TrackQueue;
import mediautil.MediaLog;
import net.cymera.WorkerThreadFactory;
import playback.MediaSample;
import queue.QueueNode;
import room.BoundQuery;
import room.Database;
import rpc.RpcTask;
import signin.ParcelWriter;
import signin.SignInApiClient;
import signin.SignInApiMetadata;
import signin.SignInCallbackStub;
import signin.SignInClientImpl;
import signin.SignInServiceProxy;
import tasks.CompletionSource;
import tasks.RemoteCall;
import workdb.DependencyAdapter;

import io.sentry.ISentryExecutorService;
import io.sentry.ISentryLifecycleToken;
import io.sentry.android.replay.u_2;
import io.sentry.util.AutoClosableReentrantLock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Implements several callback interfaces at once; for a given instance only the methods matching
 * what its constructor stored in primary and secondary can run.
 */
public final class StorageHelper implements Provider, EventHandler, ISentryExecutorService, RemoteCall, ContinuationStep {
    /**
     * Singleton set by getInstance; it always holds the kind 0 variant built from the application
     * context.
     */
    public static StorageHelper instance;
    // Selects which of the roles below this instance plays; set by each constructor.
    public final int kind;
    /**
     * Role-specific object whose runtime type depends on the constructor, e.g. the executor for
     * kind 9, the ordered name list for kind 13, or the head node when the instance is used as a
     * queue.
     */
    public Object primary;
    /**
     * Counterpart to primary, e.g. the lock for kind 9, the name-to-list map for kind 13, or the
     * tail node in the queue role.
     */
    public Object secondary;

    /**
     * Leaves both slots null and ignores flag; for the queue methods, null head and tail mean an
     * empty queue.
     */
    public StorageHelper(int kind, boolean flag) {
        this.kind = kind;
    }

    // Takes an exclusive lock on a file shared between processes; returns null if it cannot be acquired.
    public static StorageHelper createCrossProcessLock(Context context) {
        // Both handles start null so the catch block can tell which ones were opened and release
        // only those.
        FileChannel channel = null;
        FileLock lock = null;
        try {
            // Every process of the app resolves the same path under its files directory, which is
            // what makes the lock shared across processes.
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // Blocks until no other process holds the lock; OverlappingFileLockException is thrown
            // instead when this JVM already holds an overlapping lock, e.g. after a second call
            // without closeLock.
            lock = channel.lock();
            // Stores the channel in primary and the lock in secondary, the layout closeLock casts
            // back to.
            return new StorageHelper(channel, 5, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // Errors as well as I/O failures are downgraded to a null result, so callers must
            // treat null as running without the lock.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is released before its channel is closed, and each step's own IOException
            // is swallowed so cleanup always reaches the return.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * The static synchronized method already holds the class monitor, so the inner block re-enters
     * it. Storing the application context keeps the singleton from retaining the caller's
     * Activity.
     */
    public static synchronized StorageHelper getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        StorageHelper storageHelper;
        synchronized (StorageHelper.class) {
            storageHelper = instance;
            if (storageHelper == null) {
                storageHelper = new StorageHelper(applicationContext);
                instance = storageHelper;
            }
        }
        return storageHelper;
    }

    @Override
    public Object get() {
        // Requires the kind 3 constructor; the client is fetched from the provider in secondary on
        // every call, and each call returns a new object.
        Context context = ((InstanceFactory) this.primary).instance;
        IntegrityClient client = (IntegrityClient) ((LazyProvider) this.secondary).get();
        com.google.android.play.core.integrity.c_2 options = new com.google.android.play.core.integrity.c_2(4);
        return new com.google.android.play.core.integrity.f(context, client, options);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Requires primary to hold the sign-in API client and secondary the request, as set
        // through the generic constructor.
        SignInApiClient apiClient = (SignInApiClient) this.primary;
        CompletionSource completionSource = (CompletionSource) obj2;
        RpcTask rpcTask = (SignInClientImpl) obj;
        // The callback stub ties the API client to the completion source passed in, so the remote
        // reply can complete the caller's task.
        SignInCallbackStub callback = new SignInCallbackStub(apiClient, completionSource, 1);
        x_2 service = (SignInServiceProxy) rpcTask.getService();
        GetSignInIntentRequest request = (GetSignInIntentRequest) this.secondary;
        ApiMetadata metadata = SignInApiMetadata.defaults();
        // Parcels are read back in write order, so the sequence callback binder, request, metadata
        // is part of the call's contract, and the filled parcel is sent with code 3.
        Parcel parcel = service.b0();
        parcel.writeStrongBinder(callback);
        ParcelWriter.writeParcelable(parcel, request);
        ParcelWriter.writeParcelable(parcel, metadata);
        service.c0(parcel, 3);
    }

    @Override
    public Task then(Object obj) {
        // Requires the kind 11 constructor; a null argument throws NullPointerException when
        // unboxed on the next lines.
        Boolean sendReports = (Boolean) obj;
        CrashController controller = (CrashController) this.secondary;
        if (!sendReports) {
            // Level 2 is Log.VERBOSE and level 3 below is Log.DEBUG, so each message appears only
            // when that tag is enabled at that level.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            ClientArgs fileStore = controller.fileStore;
            // Removes only crash files accepted by the controller's filter, while the three report
            // directories below are emptied completely.
            for (File file : (List<File>) ClientArgs.asList(((File) fileStore.crashFilesDir).listFiles(CrashController.CRASH_FILE_FILTER))) {
                file.delete();
            }
            ClientArgs reportFiles = ((ReportStore) controller.reportingCoordinator.reportStore).fileStore;
            ReportStore.deleteAll(ClientArgs.asList(((File) reportFiles.reportsDir).listFiles()));
            ReportStore.deleteAll(ClientArgs.asList(((File) reportFiles.priorityReportsDir).listFiles()));
            ReportStore.deleteAll(ClientArgs.asList(((File) reportFiles.nativeReportsDir).listFiles()));
            // Completing the report-action source with null signals that the pending decision
            // about cached reports has been resolved.
            controller.reportActionSource.setResult(null);
            // Returns an already completed task, so nothing further is chained in the delete path.
            return l5_2.n(null);
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }
        boolean booleanValue = sendReports;
        LiveEventHandler liveEventHandler = controller.dataCollection;
        if (!booleanValue) {
            throw new IllegalStateException("An invalid data collection token was used.");
        }
        ((CompletionSource) liveEventHandler.tokenSource).setResult(null);
        // The send step runs on the background worker's executor after the task in primary, and it
        // receives this instance.
        return ((Task) this.primary).k(controller.backgroundWorker.executor, new BrowserServiceStub(19, this));
    }

    /**
     * Appends to a singly linked FIFO with primary as head and secondary as tail; the invariant is
     * that the tail is null exactly when the head is null. Example: on an empty queue enqueue(A)
     * sets head and tail to A, then enqueue(B) sets A.next to B and the tail to B.
     */
    public synchronized void enqueue(QueueNode node) {
        QueueNode tail = (QueueNode) this.secondary;
        if (tail != null) {
            tail.next = node;
            this.secondary = node;
        } else {
            if (((QueueNode) this.primary) != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = node;
            this.primary = node;
        }
        // Wakes every thread waiting on this instance's monitor, since this method holds it while
        // appending.
        notifyAll();
    }

    public ArrayList getDependentWorkIds(String str) {
        // Requires the kind 14 constructor and returns the ids of work specs that list the given
        // id as a prerequisite.
        Database database = (WorkDatabase_Impl) this.primary;
        BoundQuery query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // A null argument binds SQL NULL, and because prerequisite_id=NULL never matches under SQL
        // comparison rules, null yields an empty list.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            // Sized from the row count so the list does not grow while it is filled.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the acquired query released even when reading a row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Requires the kind 13 constructor. The name is recorded in the ordered list first, even if no
     * entries are ever added, so findAssignableTypes visits names in registration order without
     * duplicates. Repeated calls with the same name return the same mutable list, which callers
     * fill.
     */
    public synchronized List getOrCreateList(String str) {
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        List list = (List) ((HashMap) this.secondary).get(str);
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        ((HashMap) this.secondary).put(str, arrayList);
        return arrayList;
    }

    /**
     * Collects target types from callbacks whose source type is cls or a supertype of it and whose
     * target type is cls2 or a subtype of it. Example: for cls Integer and cls2 Number, a callback
     * from Number to Integer matches, so Integer is added. The contains check keeps each type once
     * in first-seen order.
     */
    public synchronized ArrayList findAssignableTypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList<>();
        Iterator it = ((ArrayList) this.primary).iterator();
        while (it.hasNext()) {
            List<ReportCallback> list = (List) ((HashMap) this.secondary).get((String) it.next());
            // A name can be in the list without a map entry only if the map was changed elsewhere,
            // so a missing entry is skipped.
            if (list != null) {
                for (ReportCallback reportCallback : list) {
                    if (reportCallback.sourceType.isAssignableFrom(cls) && cls2.isAssignableFrom(reportCallback.targetType)
                            && !arrayList.contains(reportCallback.targetType)) {
                        arrayList.add(reportCallback.targetType);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Requires the kind 1 constructor. The per-name preferences win, the shared file is the
     * fallback, and the result is null when neither has the key. Example: a key missing from the
     * name-specific file but present in the shared file returns the shared value.
     */
    public String getStringPreference(String str) {
        String string = ((SharedPreferences) this.primary).getString(str, null);
        return string != null ? string : ((SharedPreferences) this.secondary).getString(str, null);
    }

    public void reportInitError(String errorCode, String errorMsg) {
        // Requires secondary to hold the timing object, e.g. in the onSuccess and onError role.
        androidx.recyclerview.widget.c_2 timing = (androidx.recyclerview.widget.c_2) this.secondary;
        // Time cost is the current time minus a stored millisecond value, divided by 1000 and
        // suffixed with s, so 2500 ms gives "2.5s".
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "START_INIT_REQUEST", "action", "initDeviceCost", "status", "fail", "errorCode", errorCode, "errorMsg", errorMsg, "tag", "onError", "timeCost", String.valueOf((System.currentTimeMillis() - timing.b) / 1000.0) + "s");
        ((SystemLoadingActivity) timing.c).onInitFailed(errorCode);
    }

    @Override
    public boolean isClosed() {
        // Taking the lock keeps this check from overlapping a close running on another thread.
        ISentryLifecycleToken token = ((AutoClosableReentrantLock) this.secondary).acquire();
        try {
            boolean isShutdown = ((ScheduledExecutorService) this.primary).isShutdown();
            // The token is closed on both paths, and a failure while closing after an error is
            // attached as suppressed, the same pattern try-with-resources produces.
            token.close();
            return isShutdown;
        } catch (Throwable error) {
            try {
                token.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public void onAnalyticsMessage(int id, Bundle bundle) {
        Locale locale = Locale.US;
        // A null bundle does not fail here but throws NullPointerException at bundle.getString
        // below.
        String message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String string = bundle.getString("name");
        // Messages without an event name are dropped.
        if (string == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            // A missing params bundle becomes empty, and because it then has no "_o" value it is
            // routed to the receiver in secondary.
            params = new Bundle();
        }
        // Only events whose "_o" param equals "clx" go to the receiver in primary; all others go
        // to secondary.
        TaggedAdapter taggedAdapter = "clx".equals(params.getString("_o")) ? (BreadcrumbReceiver) this.primary : (AnalyticsReceiver) this.secondary;
        // Either receiver may be null, in which case the event is dropped silently.
        if (taggedAdapter != null) {
            taggedAdapter.onEvent(string, params);
        }
    }

    /**
     * Removes and returns the head without waiting, or returns null when the queue is empty.
     * Clearing the tail when the last node leaves keeps the head-and-tail invariant that enqueue
     * checks. Example: with A then B queued, the first poll returns A and the second returns B and
     * clears both ends.
     */
    public synchronized QueueNode poll() {
        QueueNode head;
        head = (QueueNode) this.primary;
        if (head != null && (this.primary = head.next) == null) {
            this.secondary = null;
        }
        return head;
    }

    @Override
    public void close(long timeoutMillis) {
        ExecutorService executorService = (ScheduledExecutorService) this.primary;
        // Requires the kind 9 constructor; the lock serializes shutdown with isClosed.
        ISentryLifecycleToken token = ((AutoClosableReentrantLock) this.secondary).acquire();
        try {
            // An executor that is already shut down is left alone, so repeated calls return
            // without waiting.
            if (!executorService.isShutdown()) {
                executorService.shutdown();
                try {
                    // Waits up to the timeout for queued work, then cancels whatever is still
                    // running; a timeout of 0 forces shutdownNow unless the executor has already
                    // terminated.
                    if (!executorService.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        executorService.shutdownNow();
                    }
                } catch (InterruptedException interrupted) {
                    executorService.shutdownNow();
                    // Restores the interrupt flag that awaitTermination cleared, so the caller can
                    // still see the interruption.
                    Thread.currentThread().interrupt();
                }
            }
            token.close();
        } catch (Throwable error) {
            try {
                token.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    /**
     * Expects the layout from createCrossProcessLock and releases the lock before closing its
     * channel; an IOException from either step is logged and swallowed.
     */
    public void closeLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * The arrays in primary and secondary are parallel, so the queue at the first index whose type
     * matches is returned. Example: with types {1, 2}, type 2 returns the queue at index 1, and
     * type 3 logs a warning and gets a new sink that discards its data.
     */
    public TrackSink getTrackOutput(int type) {
        int index = 0;
        while (true) {
            int[] trackTypes = (int[]) this.primary;
            if (index >= trackTypes.length) {
                MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: " + type);
                return new DiscardingTrackSink();
            }
            if (type == trackTypes[index]) {
                return ((TrackQueue[]) this.secondary)[index];
            }
            index++;
        }
    }

    public void postRunnable(MediaSample mediaSample) {
        Handler handler = (Handler) this.primary;
        // Without a handler the sample is dropped and nothing runs.
        if (handler != null) {
            handler.post(new u_2(this, 23, mediaSample));
        }
    }

    @Override
    public void onError(String message) {
        // Logs the network failure along with the identity state's app key and token before
        // reporting it through the shared error path.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "initSmartDeviceHttp", "status", "error", "code", "-1", "errMsg", message, "url", IdentityState.getInstance().appKey, "host", IdentityState.getInstance().token);
        reportInitError("CODE_NETWORK_INIT_ERROR", message);
    }

    @Override
    public void onSuccess(String resContent) {
        String errorMessage;
        String errorCode;
        // Null and empty responses are rejected before any logging or parsing.
        if (resContent == null || resContent.isEmpty()) {
            reportInitError("INIT_RESPONSE_NULL", "resContent is null");
            return;
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_KEY_NODE, "initSmartDeviceHttp", "status", "success", "content", resContent);
        ZimResBase zimResBase = (ZimResBase) CrashReportBuilder.fromJson(ZimResBase.class, resContent);
        if (zimResBase != null) {
            // Code 1009 is checked before isSuccess and is reported with the raw response text as
            // the message.
            if (1009 == zimResBase.Code) {
                reportInitError("IDENTITY_CLIENT_TIME_INVALID", resContent);
                return;
            }
            if (zimResBase.isSuccess()) {
                // The result object bytes and the string in primary are passed to
                // IdentityUtils.sd; a null return is reported as INIT_CONTENT_DECRYPT_ERROR.
                String decrypted = IdentityUtils.sd(zimResBase.ResultObject.getBytes(), (String) this.primary);
                if (decrypted != null) {
                    ZimInitContent zimInitContent = (ZimInitContent) CrashReportBuilder.fromJson(ZimInitContent.class, decrypted);
                    if (zimInitContent != null) {
                        // Only this branch notifies success and returns early; every other branch
                        // sets both errorCode and errorMessage and falls through to the single
                        // reportInitError at the end.
                        if (zimInitContent.isInitSuccess()) {
                            OSSConfig config = j1_2.e(zimInitContent);
                            androidx.recyclerview.widget.c_2 timing = (androidx.recyclerview.widget.c_2) this.secondary;
                            zimInitContent.getProtocol();
                            zimInitContent.getNowDate();
                            String extProtocol = zimInitContent.getExtProtocol();
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "START_INIT_REQUEST", "action", "initDeviceCost", "status", "success", "extProtocol", extProtocol, "timeCost", String.valueOf((System.currentTimeMillis() - timing.b) / 1000.0) + "s");
                            ((SystemLoadingActivity) timing.c).onInitSuccess(config, extProtocol, false);
                            return;
                        }
                        // The business code and message from the content become the reported
                        // message, e.g. "bizCode:X msg".
                        errorMessage = "bizCode:" + zimInitContent.getBizCode() + " " + zimInitContent.getBizMessage();
                        errorCode = "INIT_RESPONSE_ERROR";
                    } else {
                        errorMessage = "INIT_CONTENT_FORMAT_ERROR  content:" + decrypted;
                        errorCode = "INIT_CONTENT_FORMAT_ERROR";
                    }
                } else {
                    errorCode = "INIT_CONTENT_DECRYPT_ERROR";
                    errorMessage = "init_content_decrypt_error";
                }
            } else {
                errorMessage = zimResBase.Message;
                errorCode = "INIT_RESPONSE_ERROR";
            }
        } else {
            // A response that fails to parse is also written to the logger, since the reported
            // message below omits the raw content.
            Logger2.error("zimInitGwResponse format error ,the zimInitGwResponse:" + resContent);
            errorMessage = "zimInitGwResponse format error";
            errorCode = "INIT_RESPONSE_FORMAT_ERROR";
        }
        reportInitError(errorCode, errorMessage);
    }

    @Override
    public Future schedule(Runnable runnable, long delayMillis) {
        return ((ScheduledExecutorService) this.primary).schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Requires the kind 0 constructor. All entries are cleared under the store's lock, then the
     * cached account in secondary is dropped; apply updates memory at once and writes to disk
     * asynchronously. The lock is released on both the normal and the failing path.
     */
    public synchronized void clearStorage() {
        SignInStore store = (SignInStore) this.primary;
        store.lock.lock();
        try {
            store.prefs.edit().clear().apply();
            store.lock.unlock();
            this.secondary = null;
        } catch (Throwable error) {
            store.lock.unlock();
            throw error;
        }
    }

    @Override
    public Future submit(Runnable runnable) {
        // Runs on the same single worker thread as scheduled tasks, so submitted and scheduled
        // work never run at the same time.
        return ((ScheduledExecutorService) this.primary).submit(runnable);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 19:
                // For kind 19 both slots must hold strings, joined with a comma, e.g. "a, b";
                // every other kind uses Object's default.
                return (String) this.primary + ", " + (String) this.secondary;
            default:
                return super.toString();
        }
    }

    /**
     * Lets the caller choose the kind and both slots, as createCrossProcessLock does with kind 5,
     * channel and lock.
     */
    public StorageHelper(Object first, int kind, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    public StorageHelper(InstanceFactory contextFactory, LazyProvider clientProvider, com.google.android.play.core.integrity.c_2 options) {
        // Used by get(), which reads the context factory and the client provider from these slots.
        this.kind = 3;
        this.primary = contextFactory;
        this.secondary = clientProvider;
    }

    public StorageHelper(Context context) {
        this.kind = 0;
        // Loads the account saved in the store once, so later readers see the cached value until
        // clearStorage drops it.
        SignInStore store = SignInStore.getInstance(context);
        this.primary = store;
        this.secondary = store.getSavedAccount();
        String accountId = store.getValue("defaultGoogleSignInAccount");
        // TextUtils.isEmpty is true for null and "", so without a default account id construction
        // stops after loading the account.
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        // The options key is derived from the account id through keyFor, and a stored options
        // string is parsed, with parse failures ignored.
        String options = store.getValue(SignInStore.keyFor("googleSignInOptions", accountId));
        if (options != null) {
            try {
                GoogleSignInOptions.O(options);
            } catch (JSONException ignored) {
            }
        }
    }

    public StorageHelper(ActivityBinding activityBinding, StorageHelper storageHelper) {
        this.kind = 2;
        this.secondary = storageHelper;
        // The callback is registered with a reference to this before primary is assigned the empty
        // set below.
        activityBinding.addCallback(new BindingCallback(0, this));
        this.primary = new HashSet();
    }

    public StorageHelper(Context context, String str) {
        this.kind = 1;
        // The per-name file appends the name after a colon, e.g. "main" gives
        // "FlutterSecureStorageConfiguration:main"; mode 0 is Context.MODE_PRIVATE.
        this.primary = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + str, 0);
        this.secondary = context.getSharedPreferences("FlutterSecureStorageConfiguration", 0);
    }

    public StorageHelper(WorkDatabase_Impl workDatabase) {
        this.kind = 14;
        this.primary = workDatabase;
        // Used by getDependentWorkIds; the adapter is built over the same database.
        this.secondary = new DependencyAdapter(workDatabase, 0);
    }

    public StorageHelper(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 16;
        this.primary = cryptoInfo;
        // Pairs the given crypto info with a newly created pattern object.
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public StorageHelper(CrashController controller, Task task) {
        // Used by then(), which needs the controller in secondary and the task to chain from in
        // primary.
        this.kind = 11;
        this.secondary = controller;
        this.primary = task;
    }

    public StorageHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 9 backs schedule, submit, isClosed and close with a single-thread scheduled
            // executor and the lock they share.
            case 9:
                this.primary = Executors.newSingleThreadScheduledExecutor(new WorkerThreadFactory(2));
                this.secondary = new AutoClosableReentrantLock();
                return;
            case 13:
                // Kind 13 backs getOrCreateList and findAssignableTypes with an ordered name list
                // and a name-to-list map.
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                return;
            default:
                // Every other kind gets two new Rect objects, so for those kinds the methods above
                // that cast the slots to other types fail.
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
        }
    }
}
