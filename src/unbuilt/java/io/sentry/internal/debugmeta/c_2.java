/*
 * Implements a grab-bag of unrelated roles on two untyped slots, a and b_3, whose contents are
 * fixed by the constructor or setter used. The roles include loading debug-meta properties,
 * handling identity OCR callbacks, listening to game package downloads, failing pending results,
 * reading program table sections, trimming stack traces, writing JSON, building AES-SIV key
 * parameters and caching key digests. Each method casts a and b_3 to the type its role needs. A
 * method therefore only works on an instance prepared for that role, and any other pairing throws
 * ClassCastException.
 */
package io.sentry.internal.debugmeta;

import app.measurement.task.ActionRunnable;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.appcompat.app.s_2;

import bytes.BitReader;
import bytes.PacketContext;
import bytes.TsPacket;

import callback.ResultCallback;

import com.qualara.lib.liveimpl.LiveSvrAccompanyReportTask;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.alrodor.identity.ocr.ui.BaseIDCardResultActivity;
import com.alrodor.identity.ocr.ui.IDCardResultProActivity;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.platform.model.OcrResultVerifyBean;
import com.alrodor.identity.platform.model.ZimResBase;
import com.alrodor.identity.util.IdentityUtils;

import completion.CompletionSource;

import component.FirstComponent;
import component.PairHolder;
import component.SecondComponent;

import config.EngineConfig;

import dialog.DialogListener;

import digest.DigestHolder;

import app.core4.DispatchHolder;

import engine.ServiceHolder;

import events.LiveEventHandler;

import extract.EventData;
import extract.TrackInfo;
import extract.TrackSink;

import factory.DigestFactory;

import firstengine.EngineA;

import fonts.TypefaceResult;

import graph.GraphRequestFactory;

import hash.SignatureHasher;

import app.imaging.Key;

import inject.ValueProvider;
import inject.ValueSupplier;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.b2_2;
import io.sentry.e2_2;
import io.sentry.t2_2;
import io.sentry.vendor.gson.stream.JsonWriter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import json.CrashReportBuilder;

import keys.KeyParams;
import keys.Variant;

import listeners.Refreshable;

import app.ui.BrowserServiceStub;
import loading.ListenerRemover;
import loading.LoadingController;
import loading.ProgressWidget;
import app.ui.StatDispatcher;

import media.TrackData;

import pool.DigestPool;

import pools.PoolFactory;

import progress.ProgressRunnable;

import provider.Provider;

import refresh.RefreshRunnable;
import refresh.ViewRefresher;

import response.ResponseInfo;

import app.task2.SwitchTaskRunner;

import secondengine.EngineB;

import section.SectionParser;

import stats.GameTask;
import stats.StatConstants;

import app.task3.DispatchRunnable;
import tasks.TaskExecutor;

import tech.sud.gip.base.ThreadUtils;
import tech.sud.gip.core.GameInfo;
import tech.sud.gip.core.PkgDownloadStatus;
import tech.sud.gip.logger.SudLogger;
import tech.sud.logger.LogUtils;

import toast.ToastRunnable;

import trim.StackTrimmer;

import ts.SectionStream;
import ts.StreamListener;
import ts.TrackSample;
import ts.TsProgramState;

/**
 * Implements many callback, provider and listener interfaces at once; an instance answers
 * correctly only for the interface whose collaborators sit in a and b_3.
 */
public final class c_2
        implements a_2,
        ResultCallback,
        ValueProvider,
        TrackSink,
        t2_2,
        StackTrimmer,
        Refreshable,
        StreamListener {

    /**
     * First slot. Depending on the role it holds a logger, a JsonWriter, a synchronized map, b2_2,
     * a key size, a file path, a GameTask or another collaborator.
     */
    public Object a;
    /**
     * Second slot, the partner of a for the same role, such as a ClassLoader, a presenter, a
     * LoadingController, a pool or a Variant.
     */
    public Object b_3;

    public static c_2 c;

    /**
     * Stores both collaborators as given with no checks; for example, d() expects an ILogger here
     * and a ClassLoader in the second argument.
     */
    public c_2(Object bus, Object scheduler) {
        this.a = bus;
        this.b_3 = scheduler;
    }

    /**
     * Prepares the JSON-writing role: p, r, v, u, z, A, B, y, k and m drive the JsonWriter in a,
     * and w delegates to the StatDispatcher in b_3, which receives the int argument.
     */
    public c_2(Writer out, int strictness) {
        a = new JsonWriter(out);
        b_3 = new StatDispatcher(strictness);
    }

    /**
     * Mode 7 creates the two synchronized weak-keyed maps read by D; any other mode creates the
     * b2_2 built with 1000L and a pool of 10 DigestFactory products used by n.
     */
    public c_2(int mode) {
        switch (mode) {
            case 7:
                a = Collections.synchronizedMap(new WeakHashMap<>());
                b_3 = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            default:
                a = new b2_2(1000L);
                b_3 = PoolFactory.create(10, new DigestFactory());
                return;
        }
    }

    /**
     * Builds one EngineConfig and shares it between the DispatchHolder in a and the s_2 in b_3.
     */
    public c_2(Context context) {
        EngineConfig engineConfig = new EngineConfig(context);
        a = new DispatchHolder(context, engineConfig);
        b_3 = new s_2(context, engineConfig);
    }

    /**
     * Leaves both slots null, so the caller must fill them before use; for example, l() throws
     * until s() has set a and b_3 holds a Variant.
     */
    public c_2() {
    }

    /**
     * Returns every Properties object loaded, or null rather than an empty list when none loads,
     * so callers must check for null.
     */
    @Override
    public List d() {
        ILogger logger = (ILogger) a;

        final String debugMetaPropertiesName = "sentry-debug-meta.properties";
        final List debugMetaPropertiesList = new ArrayList();

        try {
            // getResources can return several URLs for the same name, one per classpath root, and
            // each one is loaded in turn.
            final Enumeration<URL> resources = ((ClassLoader) b_3).getResources(debugMetaPropertiesName);
            while (resources.hasMoreElements()) {
                final URL resource = resources.nextElement();
                // Try-with-resources closes each stream even when loading that resource fails.
                try (final InputStream is = resource.openStream()) {
                    final Properties fileProperties = new Properties();
                    fileProperties.load(is);
                    debugMetaPropertiesList.add(fileProperties);
                    logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", resource);
                } catch (RuntimeException e) {
                    logger.log(
                            SentryLevel.ERROR,
                            e,
                            "%s file is malformed.", resource);
                }
            }
        } catch (IOException e) {
            logger.log(SentryLevel.ERROR, e, "Failed to load %s", debugMetaPropertiesName);
        }

        // This also covers the case where an IOException stopped the loop before any file loaded.
        if (debugMetaPropertiesList.isEmpty()) {
            logger.log(
                    SentryLevel.INFO,
                    "No %s file was found.",
                    debugMetaPropertiesName);

            return null;
        }

        return debugMetaPropertiesList;
    }

    /**
     * Records the failure, then reports it to the presenter in b_3 through K with the code "-1".
     */
    @Override
    public void onError(String error) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "UpdateOcrCardInfosIntl", "status", "fail", "errorMsg", error);
        String param = String.valueOf(-1);
        ((androidx.recyclerview.widget.c_2) b_3).K(param, error);
    }

    /**
     * Each failed step of the response chain (null body, unparsable envelope, missing
     * ResultObject) calls K with NET_RESPONSE_INVALID. If the decoded object fails to parse, the
     * method returns without notifying the presenter.
     */
    @Override
    public void onSuccess(String result) {
        androidx.recyclerview.widget.c_2 intlIdentityPresenter = (androidx.recyclerview.widget.c_2) this.b_3;
        if (result != null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "UpdateOcrCardInfosIntl", "status", "success", "content", result);
            ZimResBase resBase = (ZimResBase) CrashReportBuilder.parse(ZimResBase.class, result);
            if (resBase != null) {
                String resultObject = resBase.ResultObject;
                if (resultObject != null) {
                    // ResultObject passes through IdentityUtils.sd with the string in a before
                    // parsing, so a must hold that string for this role.
                    resultObject = IdentityUtils.sd(resultObject.getBytes(), (String) this.a);
                    OcrResultVerifyBean completeResultInfo = (OcrResultVerifyBean) CrashReportBuilder.parse(OcrResultVerifyBean.class, resultObject);
                    if (completeResultInfo != null) {
                        String verifyParam = completeResultInfo.getCode();
                        String errorMsg = completeResultInfo.getErrorParam();
                        // The presenter's field a chooses how its field c is cast: 4 means
                        // BaseIDCardResultActivity and any other value means
                        // IDCardResultProActivity, and a mismatch throws ClassCastException.
                        switch (intlIdentityPresenter.a) {
                            case 4: {
                                // timeCost is the milliseconds elapsed since the presenter's b
                                // divided by 1000.0; for example, 2500 ms gives "2.5s".
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ocrDeviceResultCost", "status", "success", "param", errorMsg, "timeCost", String.valueOf((System.currentTimeMillis() - intlIdentityPresenter.b) / 1000.0) + "s");
                                final BaseIDCardResultActivity deviceResultActivity = (BaseIDCardResultActivity) intlIdentityPresenter.c;
                                // The two runnables are queued on the UI thread in this order, so
                                // the DispatchRunnable runs before the one carrying the result.
                                deviceResultActivity.runOnUiThread(new DispatchRunnable(23, deviceResultActivity));
                                deviceResultActivity.runOnUiThread(new ProgressRunnable(intlIdentityPresenter, verifyParam, errorMsg, 16));
                                break;
                            }
                            default: {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ocrDeviceResultCost", "status", "success", "param", errorMsg, "timeCost", String.valueOf((System.currentTimeMillis() - intlIdentityPresenter.b) / 1000.0) + "s");
                                final IDCardResultProActivity deviceResultActivity = (IDCardResultProActivity) intlIdentityPresenter.c;
                                deviceResultActivity.runOnUiThread(new DispatchRunnable(26, deviceResultActivity));
                                deviceResultActivity.runOnUiThread(new SwitchTaskRunner(intlIdentityPresenter, 20, verifyParam));
                                break;
                            }
                        }
                    }
                } else {
                    intlIdentityPresenter.K("NET_RESPONSE_INVALID", "NET_RESPONSE_INVALID");
                }
            } else {
                intlIdentityPresenter.K("NET_RESPONSE_INVALID", "NET_RESPONSE_INVALID");
            }
        } else {
            intlIdentityPresenter.K("NET_RESPONSE_INVALID", "NET_RESPONSE_INVALID");
        }
    }

    /**
     * Updates the loading view with byte progress. It does nothing once the controller is
     * destroyed or when the host has no progress widget.
     */
    @Override
    public void g(long current, long total) {
        SudLogger.v(LoadingController.TAG, "PackageDownloadListener.onDownloadProgress " + current + "/" + total);
        final LoadingController loadingController = (LoadingController) this.b_3;
        if (!loadingController.destroyed) {
            final ProgressWidget progressWidget = ((ListenerRemover) loadingController.view.host).progressWidget;
            if (progressWidget != null) {
                // Sizes are shown in kilobytes
                float currentProgress = current * 1.0f / 1024;
                // For example, current 1536 and total 4096 format as "1.50KB/4.00KB"; Locale.US
                // keeps the decimal point a dot on every device.
                float total2 = total * 1.0f / 1024;
                String formatStr = "%.2fKB/%.2fKB";
                String result = String.format(Locale.US, formatStr, currentProgress, total2);
                progressWidget.statusView.setText(String.format(progressWidget.context.getString(2131886274), (String) progressWidget.title, result));
                // Passes the raw byte counts, not the kilobyte values shown in the text.
                progressWidget.updateProgress(40, current, total, 80);
            }
        }
    }

    /**
     * Must run before h or f for a report to be sent, because it places the GameTask they fill in
     * into a; if the controller is already destroyed, a keeps its previous value.
     */
    @Override
    public void e() {
        LogUtils.file("SudGameLoadingStageLoadPackage", "PackageDownloadListener.onDownloadStart");
        SudLogger.d(LoadingController.TAG, "PackageDownloadListener.onDownloadStart");
        final LoadingController loadingController = (LoadingController) this.b_3;
        if (!loadingController.destroyed) {
            final BrowserServiceStub browserServiceStub = loadingController.view;
            browserServiceStub.setStatus(loadingController.context.getString(2131886262));
            a = new GameTask("checkoutGamePkg");
        }
    }

    /**
     * Records the downloaded game path on the controller, registers the stat dispatcher for
     * engines 1 and 5, and reports a successful task.
     */
    @Override
    public void h(String gamePath, ResponseInfo responseInfo) {
        SudLogger.v(LoadingController.TAG, "PackageDownloadListener.onSuccess");
        final LoadingController loadingController = (LoadingController) this.b_3;
        if (!loadingController.destroyed) {
            final BrowserServiceStub browserServiceStub = loadingController.view;
            browserServiceStub.setStatus(loadingController.context.getString(2131886261));
            loadingController.gameInfo.gamePath = gamePath;
            final int integerValue = loadingController.gameInfo.engine;
            final DispatchHolder dispatchHolder = loadingController.dispatchHolder;
            final StatDispatcher instance = loadingController.statDispatcher;
            // Engines 1 and 5 register the same dispatcher; the getClass calls only throw
            // NullPointerException when the matching engine object is null.
            if (1 == integerValue) {
                ((EngineA) dispatchHolder.firstEngine).getClass();
                ServiceHolder.register(instance);
            } else if (5 == integerValue) {
                ((EngineB) dispatchHolder.secondEngine).getClass();
                ServiceHolder.register(instance);
            } else {
                dispatchHolder.getClass();
            }
            // This is the task created in e(); it is null when e() never ran for a live
            // controller, and then no report is posted.
            GameTask gameTask = (GameTask) a;
            if (gameTask != null) {
                GameInfo gameInfo = loadingController.gameInfo;
                if (gameInfo != null) {
                    gameTask.extras.put("engine", gameInfo.engine);
                }
                // package_type is always 2 here and in f, with the engine added only when gameInfo
                // exists.
                gameTask.extras.put("package_type", Integer.valueOf(2));
                gameTask.code = 0;
                gameTask.message = "success";
                gameTask.loadCount = String.valueOf(loadingController.loadCount);
                gameTask.responseInfo = responseInfo;
                String reportTag = StatConstants.reportTag;
                String taskName = gameTask.name;
                int code = gameTask.code;
                String content = gameTask.toString();
                // Posts the report to the UI thread with the task's code, its toString content and
                // its name.
                ThreadUtils.postUITask(new LiveSvrAccompanyReportTask(code, content, taskName, false));
            }
        }
    }

    /**
     * Marks the load as failed on the view, reports error category 3 with the status code, and
     * posts a failure report built from the GameTask in a.
     */
    @Override
    public void f(int statusCode, String errorMsg, ResponseInfo responseInfo) {
        final String TAG = LoadingController.TAG;
        SudLogger.e(TAG, "PackageDownloadListener.onFailure:" + errorMsg);
        final LoadingController loadingController = (LoadingController) this.b_3;
        // The view is read before the destroyed check, but it is only used when the controller is
        // live.
        final BrowserServiceStub browserServiceStub = loadingController.view;
        if (!loadingController.destroyed) {
            browserServiceStub.setStatus(loadingController.context.getString(2131886260));
            browserServiceStub.reportError(3, statusCode, errorMsg);
            GameTask gameTask = (GameTask) a;
            if (gameTask != null) {
                GameInfo gameInfo = loadingController.gameInfo;
                if (gameInfo != null) {
                    gameTask.extras.put("engine", gameInfo.engine);
                }
                gameTask.extras.put("package_type", Integer.valueOf(2));
                gameTask.code = statusCode;
                // A null errorMsg keeps whatever message the GameTask already held.
                if (errorMsg != null) {
                    gameTask.message = errorMsg;
                }
                gameTask.loadCount = String.valueOf(loadingController.loadCount);
                gameTask.responseInfo = responseInfo;
                String reportTag = StatConstants.reportTag;
                String taskName = gameTask.name;
                int code = gameTask.code;
                String content = gameTask.toString();
                ThreadUtils.postUITask(new LiveSvrAccompanyReportTask(code, content, taskName, false));
            }
        }
    }

    /**
     * Each call queries both providers afresh and returns a new PairHolder, so no pair is cached.
     */
    @Override
    public Object get() {
        FirstComponent first = (FirstComponent) ((Provider) a).get();
        SecondComponent second = (SecondComponent) ((ValueSupplier) b_3).get();
        return new PairHolder(first, second);
    }

    /**
     * Fails pending results with the given status and pending tasks with a LiveEventHandler
     * wrapping it. When force is false, only entries whose value is true are failed.
     */
    public void D(boolean force, Status status) {
        Map<BasePendingResult, Boolean> localBasePendingResults;
        synchronized ((Map) a) {
            // Snapshots each map under its own lock, so the callbacks below run without holding
            // the lock and can change the maps without disturbing the iteration.
            localBasePendingResults = new HashMap<>((Map) a);
        }
        Map<CompletionSource, Boolean> localPendingTasks;
        synchronized ((Map) b_3) {
            localPendingTasks = new HashMap<>((Map) b_3);
        }

        for (Map.Entry<BasePendingResult, Boolean> entry : localBasePendingResults.entrySet()) {
            // When force is true, the Boolean value is never read because of short-circuit
            // evaluation.
            if (force || (Boolean) entry.getValue()) {
                ((BasePendingResult) entry.getKey()).A(status);
            }
        }

        for (Map.Entry<CompletionSource, Boolean> entry : localPendingTasks.entrySet()) {
            if (force || (Boolean) entry.getValue()) {
                ((CompletionSource) entry.getKey()).setException(new LiveEventHandler(status));
            }
        }
    }

    /**
     * Reads a section whose table id byte must be 0, the program association table in transport
     * streams, and creates a section reader for each newly seen program map PID.
     */
    @Override
    public void b(TsPacket packet) {
        TsProgramState tsProgramState = (TsProgramState) b_3;
        SparseArray<SectionStream> sectionByProgramPid = tsProgramState.sectionReaders;
        BitReader sectionBitArray = (BitReader) a;

        if (packet.readUnsignedByte() != 0) {
            return;
        }
        int flag = packet.readUnsignedByte();
        // The top bit of the second byte is the section syntax flag; sections without it are
        // ignored.
        if ((flag & 0x80) == 0) {
            return;
        }
        int SectionOffsetM1 = 6;

        // Skips the rest of the length field and the stream id, version and section-number bytes
        // to reach the first 4-byte program entry.
        packet.skipBytes(SectionOffsetM1);

        // Integer division drops any trailing partial entry; for example, 14 bytes left gives 3
        // entries.
        int SectionFieldCount = packet.bytesLeft() / 4;

        for (int SectionIndex = 0; SectionIndex < SectionFieldCount; SectionIndex++) {
            // Copies each entry into the start of the BitReader's buffer, then rewinds to bit 0 so
            // every entry is read from a fresh position.
            packet.readBytes(0, 4, sectionBitArray.data);
            int NumberBitLengthM1 = 0;

            sectionBitArray.setPosition(NumberBitLengthM1);
            int programNumber = sectionBitArray.readBits(16);

            int LeastSignificantVersionNumberBitLengthM1 = 3;
            int NetworkPIDBitLengthM1 = 13;

            sectionBitArray.skipBits(LeastSignificantVersionNumberBitLengthM1);
            // Program number 0 carries a network PID, whose 13 bits are skipped without creating a
            // reader.
            if (programNumber == 0) {
                sectionBitArray.skipBits(NetworkPIDBitLengthM1);
            } else {
                int ProgrameMapBitLengthM1 = NetworkPIDBitLengthM1;
                int programMapPid = sectionBitArray.readBits(ProgrameMapBitLengthM1);
                // Only unseen PIDs get a reader, so repeated entries never raise remainingPmtCount
                // twice.
                if (sectionByProgramPid.get(programMapPid) == null) {
                    sectionByProgramPid.put(programMapPid, new SectionStream(new SectionParser(tsProgramState, programMapPid)));
                    tsProgramState.remainingPmtCount++;
                }
            }
        }

        // Unless mode is 2, the entry keyed 0 is removed from the reader map after the first
        // section is handled.
        if (tsProgramState.mode != 2) {
            sectionByProgramPid.remove(0);
        }
    }

    @Override
    public void c(PacketContext trackContext, TrackSink trackSink, TrackSample trackSample) {
    }

    /**
     * Ignores id and type and returns the same TrackData from a for every track.
     */
    @Override
    public TrackInfo C(int id, int type) {
        return (TrackData) a;
    }

    @Override
    public void j(EventData event) {
    }

    /**
     * Leaves traces of up to 1024 frames untouched; longer ones go to the first StackTrimmer in a
     * and, if still too long, to the GraphRequestFactory in b_3.
     */
    @Override
    public StackTraceElement[] i(StackTraceElement[] stackTrace) {
        int StackDepthLimit = 1024;
        if (stackTrace.length <= StackDepthLimit) {
            return stackTrace;
        }

        StackTrimmer[] StackTrimmers = (StackTrimmer[]) a;
        StackTraceElement[] trimmedStackTrace = stackTrace;

        // Only the first trimming strategy is applied
        for (int StackTrimmerIndex = 0; StackTrimmerIndex < 1; StackTrimmerIndex++) {
            StackTrimmer stackFormatter = StackTrimmers[StackTrimmerIndex];
            if (trimmedStackTrace.length <= StackDepthLimit) {
                break;
            }
            // The trimmer receives the original trace array.
            trimmedStackTrace = stackFormatter.i(stackTrace);
        }

        // For example, 2000 frames cut to 1500 by the first trimmer are still over 1024, so b_3
        // produces the result.
        if (trimmedStackTrace.length > StackDepthLimit) {
            return ((GraphRequestFactory) b_3).i(trimmedStackTrace);
        }

        return trimmedStackTrace;
    }

    @Override
    public void x() {
        ViewRefresher refreshTrigger = (ViewRefresher) b_3;
        // Posts the refresh to the refresher's handler, so it runs later on that handler's thread,
        // not inside this call.
        refreshTrigger.handler.post(new RefreshRunnable(refreshTrigger, 0));
    }

    /**
     * Result code 0 sends the typeface to the listener in a; any other code is passed on as an
     * error, and both go through the executor in b_3.
     */
    public void q(TypefaceResult result) {
        TaskExecutor executor = (TaskExecutor) b_3;
        DialogListener listener = (DialogListener) a;
        int error = result.resultCode;
        if (error == 0) {
            Typeface source = result.typeface;
            executor.execute(new ActionRunnable(1, listener, source, false));
        } else {
            executor.execute(new ToastRunnable(error, 4, listener));
        }
    }

    /**
     * Synchronized on this instance; a must be a LinkedList for this role.
     */
    public synchronized int t() {
        return ((LinkedList) a).size();
    }

    /**
     * Stores the property name as pending; the next value call writes it through
     * writeDeferredName. Two names in a row, or a name after the writer is closed (stackSize 0),
     * throw.
     */
    public c_2 p(String name) {
        JsonWriter jsonWriter = (JsonWriter) a;
        if (name == null) {
            jsonWriter.getClass();
            throw new NullPointerException("name == null");
        }
        if (jsonWriter.deferredName != null) {
            throw new IllegalStateException();
        }
        if (jsonWriter.stackSize == 0) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        jsonWriter.deferredName = name;
        return this;
    }

    /**
     * A null or empty separator gives compact output with ":" and no indent; otherwise the string
     * becomes the indent and ": " the separator.
     */
    public void r(String separator) {
        JsonWriter jsonWriter = (JsonWriter) a;
        if (separator != null) {
            jsonWriter.getClass();
            if (separator.length() != 0) {
                jsonWriter.indent = separator;
                jsonWriter.separator = ": ";
                return;
            }
        }
        jsonWriter.indent = null;
        jsonWriter.separator = ":";
    }

    /**
     * Lets the StatDispatcher choose how to write the value; it receives this writer so it can
     * call back into these methods.
     */
    public c_2 w(ILogger logger, Object value) throws IOException {
        ((StatDispatcher) this.b_3).serialize(this, logger, value);
        return this;
    }

    /**
     * Every order of the writer calls here is fixed: pending name first, then beforeValue, then
     * the text.
     */
    public c_2 v(long value) throws IOException {
        JsonWriter jsonWriter = (JsonWriter) a;
        jsonWriter.writeDeferredName();
        jsonWriter.beforeValue();
        jsonWriter.out.write(Long.toString(value));
        return this;
    }

    public c_2 u(double value) throws IOException {
        JsonWriter jsonWriter = (JsonWriter) a;
        jsonWriter.writeDeferredName();
        // NaN and the infinities are rejected unless the writer is lenient; for example, 1.0/0
        // throws in strict mode.
        if (jsonWriter.lenient || !Double.isNaN(value) && !Double.isInfinite(value)) {
            jsonWriter.beforeValue();
            jsonWriter.out.append(Double.toString(value));
            return this;
        }

        throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
    }

    public c_2 z(Number value) throws IOException {
        JsonWriter jsonWriter = (JsonWriter) a;
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        jsonWriter.writeDeferredName();
        String string = value.toString();

        // Number may be any subclass, so the check uses its string form; a Double NaN renders as
        // "NaN" and is rejected in strict mode.
        if (jsonWriter.lenient || !string.equals("-Infinity") && !string.equals("Infinity") && !string.equals("NaN")) {
            jsonWriter.beforeValue();
            jsonWriter.out.append(string);
            return this;
        }

        throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
    }

    public c_2 A(String value) throws IOException {
        JsonWriter jsonWriter = (JsonWriter) a;
        // A null value is written as JSON null through nullValue instead of as a string.
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        jsonWriter.writeDeferredName();
        jsonWriter.beforeValue();
        jsonWriter.string(value);
        return this;
    }

    public c_2 B(boolean value) throws IOException {
        JsonWriter jsonWriter = (JsonWriter) a;
        jsonWriter.writeDeferredName();
        jsonWriter.beforeValue();
        jsonWriter.out.write(value ? "true" : "false");
        return this;
    }

    /**
     * Same as B but for a boxed Boolean, where null becomes JSON null.
     */
    public c_2 y(Boolean value) throws IOException {
        JsonWriter jsonWriter = (JsonWriter) a;
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        jsonWriter.writeDeferredName();
        jsonWriter.beforeValue();
        jsonWriter.out.write(value ? "true" : "false");
        return this;
    }

    /**
     * Starts an object: pushes scope 3, which m later passes first to close, and doubles the scope
     * stack when full, for example from 32 to 64 entries.
     */
    public c_2 k() throws IOException {
        JsonWriter jsonWriter = (JsonWriter) a;
        jsonWriter.writeDeferredName();
        jsonWriter.beforeValue();
        int stackSize = jsonWriter.stackSize;
        int[] stack = jsonWriter.stack;
        if (stackSize == stack.length) {
            jsonWriter.stack = Arrays.copyOf(stack, stackSize * 2);
        }
        int[] grownStack = jsonWriter.stack;
        int top = jsonWriter.stackSize;
        jsonWriter.stackSize = top + 1;
        grownStack[top] = 3;
        jsonWriter.out.write(123);
        return this;
    }

    /**
     * Closes the object opened by k, writing '}' through the JsonWriter's close.
     */
    public c_2 m() throws IOException {
        ((JsonWriter) a).close(3, 5, '}');
        return this;
    }

    /**
     * Accepts only 32, 48 or 64 bytes and stores the size in a; for example, 16 throws
     * InvalidAlgorithmParameterException.
     */
    public void s(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize != 32 && keySize != 48 && keySize != 64) {
            throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are"
                            + " supported", keySize));
        }
        a = keySize;
    }

    /**
     * Requires the key size from s() in a and a Variant in b_3, and throws
     * GeneralSecurityException naming whichever is missing.
     */
    public KeyParams l() throws GeneralSecurityException {
        Integer keySize = (Integer) a;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }

        if ((Variant) b_3 == null) {
            throw new GeneralSecurityException("Variant is not set");
        }

        return new KeyParams(keySize, (Variant) b_3);
    }

    @Override
    public void a(long processed, long speed, PkgDownloadStatus downloadStatus) {
    }

    /**
     * Returns the hex digest of the given key, computing it on a cache miss and storing it in the cache.
     */
    public String n(Key feature) {
        // Assumes the instance came from the non-7 mode constructor, so a is the b2_2 and b_3 the
        // digest pool.
        b2_2 digestCache = (b2_2) a;
        String digest;

        // The cache lock is held only for the lookup and the store. Two threads missing on the
        // same key may both compute the digest, and both store the same value.
        synchronized (digestCache) {
            digest = (String) digestCache.a(feature);
        }

        if (digest == null) {
            DigestPool digestPool = (DigestPool) b_3;
            // The pooled digest state is returned in the finally block even when updateDigest
            // throws.
            DigestHolder digestState = (DigestHolder) digestPool.acquire();
            try {
                feature.updateDigest(digestState.messageDigest);
                byte[] rawDigest = digestState.messageDigest.digest();
                char[] hexDigestChars = SignatureHasher.buffer;
                // The shared static buffer is locked while it is filled and copied; byte i fills
                // characters 2i and 2i+1, high nibble first.
                synchronized (hexDigestChars) {
                    for (int i = 0; i < rawDigest.length; i++) {
                        byte byteNow = rawDigest[i];
                        hexDigestChars[2 * i] = SignatureHasher.hexDigits[(byteNow & 0xff) >>> 4];
                        hexDigestChars[2 * i + 1] = SignatureHasher.hexDigits[byteNow & 0x0f];
                    }
                    digest = new String(hexDigestChars);
                }
            } finally {
                digestPool.release(digestState);
            }
        }

        // The digest is stored again even on a cache hit.
        synchronized (digestCache) {
            digestCache.d(feature, digest);
            return digest;
        }
    }

    /**
     * Returns the properties from the path in a, or null when the path is not a readable regular
     * file. It also returns null when reading fails, after passing the error to the object in b_3.
     */
    public Properties o() {
        final String path = (String) a;
        try {
            final File file = new File(path);

            if (!file.isFile() || !file.canRead()) {
                return null;
            }

            try (final InputStream is = new BufferedInputStream(new FileInputStream(file))) {
                final Properties properties = new Properties();
                properties.load(is);
                return properties;
            }
        } catch (IOException e) {
            ((e2_2) b_3).a(
                    SentryLevel.ERROR, e, "Failed to load Sentry configuration from file: %s", path);
        }
        return null;
    }

}
