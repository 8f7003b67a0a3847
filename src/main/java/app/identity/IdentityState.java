/*
 * Holds the mutable state of one identity session as a lazily created singleton that other classes
 * read and write directly: tokens, OCR results, captured bitmaps, local paths and uploaded file
 * URLs. reset clears the per-session fields between runs and releases any pending session.
 * finishWithResult hands the final result to the registered callback once, on the main thread.
 * Smaller helpers answer questions about the current setup, such as whether a tag is whitelisted
 * or whether the business type is a far-near variant.
 */
package app.identity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.task2.SwitchTaskRunner;

import camera2.AbstractDebugService;

import com.alrodor.identity.platform.api.IdentityOcrInfo;
import com.alrodor.identity.platform.api.IdentityRetCallback;
import com.alrodor.identity.platform.config.Chameleon;
import com.alrodor.identity.platform.config.IdentityFarNearConfig;
import com.alrodor.identity.platform.config.OSSConfig;
import com.alrodor.identity.platform.model.NfcConfigRes;

import com.dalvenix.core.log.L;

import upload.Uploader;

import session.PendingSession;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is to hold data during the whole identity process.
 */
public final class IdentityState {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile IdentityState instance;
    public static PendingSession pendingSession;
    public List whitelist = new ArrayList();
    public boolean debugEnabled = true;
    public boolean finished = false;
    /**
     * Guards finishWithResult so the callback fires at most once per session; reset sets it back
     * to false.
     */
    public boolean callbackSent = false;
    public String sessionId = null;
    public String requestId = null;
    public String token = null;
    public String appKey = null;
    public IdentityRetCallback callback = null;
    public IdentityOcrInfo backOcrInfo = null;
    public IdentityOcrInfo faceOcrInfo = null;
    public Bitmap faceBitmap = null;
    public Bitmap portraitBitmap = null;
    public String frontPath = null;
    public String backPath = null;
    public IdentityOcrInfo idCardOcrInfo = null;
    public Bitmap frontBitmap = null;
    public Bitmap backBitmap = null;
    public String faceToken = null;
    public String currentVideoPath = null;
    public String ossPortraitUrl = null;
    public String ocrImageUrl = null;
    public String faceMode = null;
    public String ossOcrUrl = null;
    public Bitmap ocrBitmap = null;
    public Bitmap livenessBitmap = null;
    public Bitmap resultBitmap = null;
    public String ossFaceUrl = null;
    public int retryCount;
    public float previewWidth = 480.0F;
    public float previewHeight = 640.0F;
    public Chameleon chameleon = new Chameleon();
    public String languageCode;
    public String countryCode;
    public int errorCode = 0;
    public IdentityFarNearConfig farNearConfig = null;
    public NfcConfigRes nfcConfig = null;
    public String bizType = null;
    public boolean flashEnabled;
    public String tipText;
    public String tipSubText;
    public boolean nfcSupported;
    public Map extraParams = null;
    public Map headers = null;
    public byte[] imageBytes = null;
    public boolean switched = false;
    public String ossFrontUrl = null;
    public String ossBackUrl = null;
    public String ossVideoUrl = null;
    public boolean torchOn = false;
    public OSSConfig ossConfig = null;
    public Uploader uploader = null;
    public String frontImageUrl = null;
    public String backImageUrl = null;
    public String portraitUrl = null;
    public String extraInfo = null;
    public float scaleRatio;
    public String sdkVersion = null;
    public long startTime = 0L;

    /**
     * The first check runs without a lock, so no locking happens once the instance exists. The
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static IdentityState getInstance() {
        if (instance == null) {
            synchronized (IdentityState.class) {
                if (instance == null) {
                    instance = new IdentityState();
                }
            }
        }
        return instance;
    }

    /**
     * Not every field is cleared: token, appKey, bizType, sdkVersion, finished, debugEnabled and
     * URL fields such as frontImageUrl keep their values. languageCode, countryCode and the tip
     * texts become empty strings rather than null. whitelist is emptied in place, so the same list
     * object stays referenced.
     */
    public void reset() {
        sessionId = null;
        requestId = null;
        callback = null;
        ossConfig = null;
        callbackSent = false;
        backOcrInfo = null;
        faceOcrInfo = null;
        faceBitmap = null;
        portraitBitmap = null;
        frontPath = null;
        backPath = null;
        idCardOcrInfo = null;
        frontBitmap = null;
        backBitmap = null;
        faceToken = null;
        ossPortraitUrl = null;
        ocrImageUrl = null;
        faceMode = null;
        ossOcrUrl = null;
        ocrBitmap = null;
        livenessBitmap = null;
        resultBitmap = null;
        ossFaceUrl = null;
        retryCount = 0;
        ossFrontUrl = null;
        ossBackUrl = null;
        ossVideoUrl = null;
        torchOn = false;
        previewWidth = 480.0F;
        previewHeight = 640.0F;
        startTime = 0L;
        languageCode = "";
        countryCode = "";
        errorCode = 0;
        farNearConfig = null;
        nfcConfig = null;
        tipText = "";
        tipSubText = "";
        whitelist.clear();
        extraParams = null;
        headers = null;
        imageBytes = null;
        // The static pending session is released before its reference is dropped; a null session
        // is skipped.
        if (pendingSession != null) {
            pendingSession.release();
            pendingSession = null;
        }
        uploader = null;
    }

    /**
     * Looks up the debug service class by name. When that class extends AbstractDebugService, it
     * fetches the instance through the class's static getInstance method. A missing class or any
     * reflective failure is only logged. The value returned is the debugEnabled field.
     */
    public boolean checkDebugService() {
        try {
            AbstractDebugService abstractDebugService;
            Class absClass = AbstractDebugService.class;
            Class clas = Class.forName("com.alrodor.identity.tools.DebugService");
            if (absClass.isAssignableFrom(clas)) {
                Method getInstFun = clas.getDeclaredMethod("getInstance");
                // The cast fails with a ClassCastException when the instance is no debug service
                abstractDebugService = (AbstractDebugService) getInstFun.invoke(null);
            } else {
                L.info("IdentityServiceManager getDebugService: com.alrodor.identity.tools.DebugService is not a extend of AbstractDebugService");
            }
        } catch (Exception e) {
            L.info("IdentityServiceManager com.alrodor.identity.tools.DebugService is not loaded");
        }

        return debugEnabled;
    }

    /**
     * Compares the tag with each whitelist entry as an exact, case-sensitive string; returns false
     * when the list is null or empty.
     */
    public boolean containsTag(String tag) {
        if (whitelist != null) {
            List tags = whitelist;
            for (Iterator tagIterator = tags.iterator(); tagIterator.hasNext(); ) {
                String whiteTag = (String) tagIterator.next();
                if (whiteTag.equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for four exact bizType values. A null bizType gives false because equals is called
     * on the literals.
     */
    public boolean isFarNearMode() {
        return ("FAR_NEAR".equals(bizType))
                || ("PHOTINUS_FAR_NEAR".equals(bizType))
                || ("PHOTINUS_FAR_NEAR_MULTI_ACTION".equals(bizType))
                || ("PHOTINUS_FAR_NEAR_LIVENESS".equals(bizType));
    }

    public void finishWithResult(String inResult) {
        if (!callbackSent) {
            // Off the main thread, the work is posted to the main looper and this call returns
            // without setting callbackSent, so the flag is only ever set on the main thread.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // Deliver the result on the main thread
                (new Handler(Looper.getMainLooper())).post(
                        new SwitchTaskRunner(this,
                        27,
                        inResult));
                return;
            }

            // The flag is set before the callback runs, so a second call made from inside the
            // callback is ignored. It is also set when no callback is registered, and in that case
            // the result is dropped.
            callbackSent = true;
            if (null != callback) {
                callback.onIdentityFinish(inResult);
            }
        }
    }
}
