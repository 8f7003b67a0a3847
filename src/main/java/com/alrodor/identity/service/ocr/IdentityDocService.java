/*
 * Connects camera frames to the native document library through two HandlerThreads.
 * "DocProcessQueue" runs init, config, frame processing, reset and release in the order they are
 * posted. "DocCallbackQueue" delivers finish and update results to the registered DocCallback
 * listeners. State shared with ProcessImageTask, ResultTask and ServiceTask: initResult gates
 * frame processing, isProcessingImage allows only one frame at a time, and iDocCallbacks holds the
 * listeners. Callers are expected to run the public init first, then processImage per frame, then
 * release.
 */
package com.alrodor.identity.service.ocr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import app.syroza.ActionTask;
import camera2.DocCallback;
import com.alrodor.identity.base.algorithm.doc.Attr;
import com.alrodor.identity.base.algorithm.doc.Frame;
import com.alrodor.identity.base.algorithm.doc.IDocDelegate;
import com.alrodor.identity.base.algorithm.doc.Info;
import com.alrodor.identity.base.algorithm.doc.State;
import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.alrodor.identity.platform.log.RecordService;
import threads.FrameHashRegistry;
import loader.CrashLogger;
import reflect.ParcelReader;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class IdentityDocService implements IDocDelegate {
    public static final String ASSET_CARD_DETECTION_MNN = "CardDetection.mnn";
    protected static final String TAG = "IdentityDocService";

    /**
     * Created on the first accepted processImage call and reused after that; the isProcessingImage
     * flag keeps this one instance from being queued twice.
     */
    private FrameTask cacheRunnable;
    DocCallback identityDebugToolService;
    private HandlerThread processThread = null;

    private Handler processThreadHandler = null;

    private HandlerThread callbackThread = null;
    /**
     * Is false until the library loads, then set by the init ServiceTask on the process thread to
     * the result of the native init; processImage rejects frames while it is false.
     */
    public boolean initResult = false;

    private Handler callbackThreadHandler = null;
    /**
     * Set by processImage through compareAndSet and cleared by ProcessImageTask once the frame has
     * been handled, so at most one frame is in flight.
     */
    AtomicBoolean isProcessingImage = new AtomicBoolean(false);
    /**
     * Copy-on-write, so the callback thread can iterate while release clears the list or init adds
     * to it; every entry is cast to CardScanActivity when an event is dispatched.
     */
    CopyOnWriteArrayList<DocCallback> iDocCallbacks = new CopyOnWriteArrayList<>();

    public IdentityDocService() {
    }

    private final List<String> models = new ArrayList();

    /**
     * Only "algorithmConfig" is read here. Parsing and the native call happen later on the process
     * thread, so this returns true even if configuration then fails; that failure reaches
     * listeners as onDocEvent(-4, ...).
     */
    private boolean config(Map<String, Object> map) {
        String str = (String) map.get("algorithmConfig");
        Handler handler = this.processThreadHandler;
        if (handler != null) {
            handler.post(new ServiceTask(this, str, this));
        }
        return true;
    }

    /**
     * Converts the frame's frameMode into the code that ResultTask branches on: 0 to 3 stay the
     * same, 4 and 6 both give 4, 5 gives 6, and any other value gives -1.
     */
    final int getFrameMode(Frame frame) {
        switch (frame.frameMode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 6:
                return 4;
            case 5:
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Idempotent, because existing threads and handlers are kept. Returns 0 on success, -1 if the
     * process thread could not be started and -3 if the callback thread could not be started.
     */
    private int setupWorkingThread() {
        if (this.processThread == null) {
            FrameHashRegistry.threadTimeoutMillis = 3000L;
            this.processThread = FrameHashRegistry.startThread("DocProcessQueue");
            if (this.processThread == null) {
                return -1;
            }
        }
        if (this.processThreadHandler == null) {
            this.processThreadHandler = new Handler(this.processThread.getLooper());
        }
        if (this.callbackThread == null) {
            this.callbackThread = FrameHashRegistry.startThread("DocCallbackQueue");
            if (this.callbackThread == null) {
                return -3;
            }
        }
        if (this.callbackThreadHandler == null) {
            this.callbackThreadHandler = new Handler(this.callbackThread.getLooper());
        }
        return 0;
    }

    /**
     * Any exception from the copy is logged and turned into false, so callers only need to check
     * the boolean.
     */
    public boolean copyModelFromAssetsToData(Context context, String str) {
        boolean f;
        try {
            f = CrashLogger.copyAssetToFiles(context, str);
        } catch (Exception e) {
            L.info(IdentityDocService.TAG + e.getMessage());
            return false;
        }
        if (!f) {
            return false;
        }
        return true;
    }

    /**
     * Runs synchronously on the thread that calls the delegate, unlike handleFinish and
     * handleUpdate, which hop to the callback thread.
     */
    @Override
    public void handleEvent(int i, String str) {
        CopyOnWriteArrayList<DocCallback> docCallbacks = this.iDocCallbacks;
        if (docCallbacks != null) {
            for (DocCallback cardScanActivity : docCallbacks) {
                ((CardScanActivity) cardScanActivity).onDocEvent(i, str);
            }
        }
    }

    /**
     * Hands the Info to a ResultTask of type 0 on the callback thread; once release has cleared
     * the handler, the result is dropped.
     */
    @Override
    public void handleFinish(int i, Info info) {
        Handler handler = this.callbackThreadHandler;
        if (handler != null) {
            handler.post(new ResultTask(this, info, 0));
        }
    }

    /**
     * Queues a ServiceTask in mode 2 carrying the state and the attributes.
     */
    @Override
    public void handleUpdate(State state, Attr attr) {
        Handler handler = this.callbackThreadHandler;
        if (handler != null) {
            handler.post(new ServiceTask(this, state, attr, 2));
        }
    }

    /**
     * Thread setup and library loading come first, and configuration happens only if they succeed.
     * A null map is replaced by a new one, and empty strings are not stored. For example, str = ""
     * and str2 = "x" give the map {uploadConfig=x}, so the posted config task receives a null
     * algorithmConfig.
     */
    public boolean init(Context context, DocCallback iDocCallback, String str, String str2, Map<String, Object> map) {
        boolean init = init(context, iDocCallback);
        if (init) {
            if (map == null) {
                map = new HashMap();
            }
            if (!TextUtils.isEmpty(str)) {
                map.put("algorithmConfig", str);
            }
            if (!TextUtils.isEmpty(str2)) {
                map.put("uploadConfig", str2);
            }
            // The config task is posted after the init task on the same looper, so it always runs
            // after the native init has been attempted.
            init = config(map);
        }
        return init;
    }

    @Override
    public void preProcess() {
    }

    @Override
    public boolean processImage(Frame frame) {
        // Frames that arrive before init succeeds, or while a frame is still being processed, are
        // dropped and reported with false.
        if (!this.initResult || !this.isProcessingImage.compareAndSet(false,true)) {
            return false;
        }
        Frame f = frame.deepCopy();
        if(cacheRunnable == null){
            cacheRunnable = new ProcessImageTask(this, f);
        }
        // The reused task always processes the frame passed to this call, because its field is
        // overwritten before each post.
        cacheRunnable.frame = frame;
        if (this.processThreadHandler != null) {
            this.processThreadHandler.post(cacheRunnable);
        }
        return true;
    }

    /**
     * Semaphore handshake: the first acquire takes the only permit, so the second acquire blocks
     * until the ResultTask of type 1 has run on the process thread. That task runs after all
     * frames already queued and after the native release. Only then are the threads quit and the
     * handlers and listeners dropped. Throwables raised during teardown are swallowed.
     */
    public void release() {
        Semaphore semaphore = new Semaphore(1);
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            Log.e(TAG, e.toString());
        }
        if (this.processThreadHandler != null) {
            this.processThreadHandler.post(new ResultTask(this, semaphore, 1));
        }
        try {
            semaphore.acquire();
            if (this.processThread != null) {
                FrameHashRegistry.quitThread(this.processThread);
                this.processThread = null;
            }
            if (this.processThreadHandler != null) {
                this.processThreadHandler.removeCallbacksAndMessages(null);
                this.processThreadHandler = null;
            }
            if (this.callbackThread != null) {
                FrameHashRegistry.quitThread(this.callbackThread);
                this.callbackThread = null;
            }
            if (this.callbackThreadHandler != null) {
                this.callbackThreadHandler.removeCallbacksAndMessages(null);
                this.callbackThreadHandler = null;
            }
            if (this.iDocCallbacks != null) {
                this.iDocCallbacks.clear();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Posted to the process thread so that it is ordered after any frames already queued.
     */
    public void reset() {
        Handler handler = this.processThreadHandler;
        if (handler != null) {
            handler.post(new ActionTask(19, this));
        }
    }

    /**
     * Order of setup: worker threads, then listener registration, then loading the native library,
     * then posting the asynchronous model and native init. If the library fails to load, listeners
     * are told synchronously and false is returned.
     */
    private boolean init(Context context, DocCallback iDocCallback) {
        if (setupWorkingThread() != 0) {
            return false;
        }
        this.iDocCallbacks.add(iDocCallback);
        // When ParcelReader.loadService returns a DocCallback for this class name, it becomes an
        // extra listener, and ProcessImageTask also forwards every frame to it.
        this.identityDebugToolService = (DocCallback) ParcelReader.loadService(DocCallback.class, "com.alrodor.identity.tools.DebugToolDocService");
        DocCallback docCallback = this.identityDebugToolService;
        if (docCallback != null) {
            this.iDocCallbacks.add(docCallback);
        }
        if (this.processThread == null) {
            this.processThread = new HandlerThread("DocProcessQueue");
            this.processThread.start();
        }
        if (this.processThreadHandler == null) {
            this.processThreadHandler = new Handler(this.processThread.getLooper());
        }
        HashMap hashMap = new HashMap(4);
        boolean m = false;
        try {
            // The load is tried only when CrashLogger.canLoadLibrary() allows it; link errors and
            // other Errors are recorded and leave m false.
            if(CrashLogger.canLoadLibrary()){
                System.loadLibrary("doc");
                m = true;
            }
        } catch (UnsatisfiedLinkError e) {
            RecordService.getInstance().recordException(e);
        } catch (Error e2) {
            RecordService.getInstance().recordException(e2);
        }
        this.initResult = m;
        if (!m) {
            for (DocCallback cardScanActivity : this.iDocCallbacks) {
                ((CardScanActivity) cardScanActivity).onDocEvent(-4, "INIT_LOAD_SO_ERROR");
            }
            this.initResult = false;
            return false;
        }
        // The empty map with initial capacity 4 becomes the options map passed to the native init.
        this.processThreadHandler.post(new ServiceTask(this, context, hashMap, 0));
        return true;
    }
}
