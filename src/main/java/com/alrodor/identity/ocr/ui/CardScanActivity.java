/*
 * Everything runs on the main thread except frames and detector results, which reach the main
 * thread through handler. onCreate wires the exit, flashlight, shutter, album and mode buttons to
 * ScanButtonClickListener with indexes 0 to 4 and starts IdentityDocService. While detecting and
 * autoCapture are both true, onFrame passes each camera frame to docDelegate. A detector hit in
 * onDocResult is let through once by the capturing flag and goes to handleCapture, which also
 * receives shutter and album images. pauseDetection and resumeScan switch the detecting flag and
 * the scan line together.
 */
package com.alrodor.identity.ocr.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrodor.identity.base.algorithm.doc.Attr;
import com.alrodor.identity.base.algorithm.doc.Frame;
import com.alrodor.identity.base.algorithm.doc.IDocDelegate;
import com.alrodor.identity.ocr.IdentityScanView;
import com.alrodor.identity.platform.IdentityAlertOverlay;
import com.alrodor.identity.platform.IntlFaceBaseActivity;
import com.alrodor.identity.platform.camera.CameraSurfaceView;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.alrodor.identity.service.ocr.IdentityDocService;
import com.beldeza.breathing.R;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import app.identity.AlertListener;
import app.identity.IdentityState;
import app.ocr.BackPressCallback;
import app.ocr.ImageQualityCallback;
import app.ocr.OcrNetErrorHandler;
import app.ocr.ScanButtonClickListener;
import app.ocr.ScanCallback;
import camera.CameraListener;
import camera2.CameraData;
import camera2.DocCallback;

/**
 * The ID-card scan screen. In scan mode camera frames go to the document detector, which captures
 * the card by itself; in shoot mode the user takes the photo; a picture may also be picked from the
 * album. The captured card image is kept in IdentityState (front or back side) and the result
 * screen is shown. When the detector cannot start, the screen falls back to shoot mode.
 */
public class CardScanActivity extends IntlFaceBaseActivity implements DocCallback, CameraListener {
    /**
     * Request code of the album picker, matched in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 1201;

    /** The scan view (card frame with its scan line). */
    public IdentityScanView d;
    /**
     * Main-looper handler through which detector callbacks post their UI work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once an image is taken so later detector results are dropped; only retryOcr clears it.
     */
    public final AtomicBoolean capturing = new AtomicBoolean(false);
    /**
     * Picks the IdentityState slot for the image and the guide text; any value but "front" counts
     * as the back side.
     */
    public String cardSide = "front";
    public boolean flashOn;
    /**
     * True in scan mode; when false, onFrame and onDocResult do nothing.
     */
    public boolean autoCapture = true;
    public boolean modeSwitching;
    public String scanMode = "scan";
    public CameraSurfaceView cameraView;
    public IDocDelegate docDelegate;
    public IdentityDocService docService;
    /**
     * Volatile so a change made on the main thread is seen by whatever thread delivers frames and
     * detector results.
     */
    public volatile boolean detecting;
    /**
     * While true, resumeScan does nothing.
     */
    public boolean albumMode;
    /** The last captured card image, for a retry. */
    public Bitmap lastCapture;
    /** The photo picker: a(request) opens it. */
    public final PickImageLauncher E = new PickImageLauncher();
    private IdentityAlertOverlay alertOverlay;
    private TextView guideView;

    public final class PickImageLauncher {
        /**
         * The request is ignored; every call opens the picker.
         */
        public void a(Object request) {
            openAlbum();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_card_scan);
        cameraView = findViewById(R.id.identity_camera_view);
        cameraView.setCameraListener(this);
        d = findViewById(R.id.identity_scan_view);
        alertOverlay = findViewById(R.id.identity_alert_overlay);
        guideView = findViewById(R.id.identity_scan_guide);
        findViewById(R.id.identity_exit).setOnClickListener(new ScanButtonClickListener(this, 0));
        findViewById(R.id.id_top_flashlight).setOnClickListener(new ScanButtonClickListener(this, 1));
        getShutterButton().setOnClickListener(new ScanButtonClickListener(this, 2));
        findViewById(R.id.identity_album).setOnClickListener(new ScanButtonClickListener(this, 3));
        findViewById(R.id.identity_mode_switch).setOnClickListener(new ScanButtonClickListener(this, 4));
        showScanGuide(cardSide);
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "enterCardScan", "side", cardSide);
        docService = new IdentityDocService();
        docDelegate = docService;
        // When init fails, the screen uses shoot mode with the shutter shown instead of the
        // detector.
        if (docService.init(this, this, null, null, null)) {
            applyScanMode();
        } else {
            applyShootMode();
        }
    }

    @Override
    protected void onDestroy() {
        // Detection is switched off before the detector is released, so onFrame hands it no more
        // frames.
        pauseDetection();
        if (docService != null) {
            docService.release();
        }
        super.onDestroy();
    }

    /** The back key asks first: leaving ends the session with CODE_USER_BACK, staying scans on. */
    @Override
    public void onBackPressed() {
        // Scanning pauses while the dialog is up. super.onBackPressed is not called, so the key
        // alone never closes the screen, and BackPressCallback decides what happens next.
        pauseDetection();
        showDialog(getString(R.string.identity_back_title), "", getString(R.string.identity_exit), getString(R.string.identity_continue),
                "ocr_back_code", new BackPressCallback(this, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            // A cancelled pick or a result without data is handed on as null.
            new OcrNetErrorHandler(this).onUriReady(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    // ---- scanning

    public void setDetecting(boolean detecting) {
        this.detecting = detecting;
    }

    public void pauseDetection() {
        setDetecting(false);
        if (d != null) {
            d.c();
        }
    }

    public void resumeScan() {
        // Scanning resumes only in scan mode and while the album is not open.
        if (!"scan".equals(scanMode) || albumMode) {
            return;
        }
        setDetecting(true);
        if (d != null) {
            d.startScan();
        }
    }

    public void applyScanMode() {
        scanMode = "scan";
        autoCapture = true;
        // The shutter is hidden because the detector takes the picture itself.
        getShutterButton().setVisibility(View.GONE);
        resumeScan();
    }

    public void applyShootMode() {
        scanMode = "shoot";
        autoCapture = false;
        pauseDetection();
        getShutterButton().setVisibility(View.VISIBLE);
    }

    public void showScanGuide(String side) {
        if (guideView != null) {
            guideView.setText("front".equals(side) ? R.string.identity_scan_front : R.string.identity_scan_back);
        }
    }

    public View getShutterButton() {
        return findViewById(R.id.identity_shutter);
    }

    /**
     * Gives the same view as getShutterButton.
     */
    public View getCaptureButton() {
        return findViewById(R.id.identity_shutter);
    }

    // ---- album

    public void setAlbumMode(boolean albumMode) {
        this.albumMode = albumMode;
        // Entering album mode stops detection, but leaving it does not restart it; callers such as
        // processAlbumImage call resumeScan themselves.
        if (albumMode) {
            pauseDetection();
        }
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** The picked picture: no picture goes back to scanning, an unreadable one asks for another. */
    public void processAlbumImage(Uri uri) {
        // A null uri means nothing was picked.
        if (uri == null) {
            setAlbumMode(false);
            resumeScan();
            return;
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream. A null stream or an undecodable file leaves bitmap
        // null, which handleCapture turns into the quality dialog.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in != null) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Read errors are only logged; the null bitmap carries the failure on.
            RecordService.getInstance().recordException(e);
        }
        // The uri goes along as the extra value.
        handleCapture(this, bitmap, true, uri);
    }

    // ---- capture

    public static void resetCapture(CardScanActivity activity) {
        // Re-enables the shutter and leaves album mode; it neither restarts scanning nor clears
        // capturing.
        activity.modeSwitching = false;
        activity.setAlbumMode(false);
        View shutter = activity.getShutterButton();
        if (shutter != null) {
            shutter.setEnabled(true);
        }
    }

    public static void onCaptureResult(CardScanActivity activity, Bitmap bitmap, boolean fromAlbum, Object extra) {
        handleCapture(activity, bitmap, fromAlbum, extra);
    }

    /**
     * A captured card image: none asks for a new photo; otherwise it is kept as the current side's
     * image and the result screen is shown.
     */
    public static void handleCapture(CardScanActivity activity, Bitmap bitmap, boolean fromAlbum, Object extra) {
        // On a detector hit, capturing was already set by onDocResult, so further hits stay
        // blocked until retryOcr clears it.
        if (bitmap == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "captureResult", "status", "noImage", "album", String.valueOf(fromAlbum));
            activity.showDialog(activity.getString(R.string.identity_quality_title), activity.getString(R.string.identity_quality_message),
                    activity.getString(R.string.identity_retry), activity.getString(R.string.identity_exit), "ocr_quality_code",
                    new ImageQualityCallback(activity));
            return;
        }
        // Set here as well for shutter and album images, which do not pass the compareAndSet in
        // onDocResult.
        activity.capturing.set(true);
        activity.pauseDetection();
        activity.lastCapture = bitmap;
        IdentityState state = IdentityState.getInstance();
        // ocrBitmap always holds the latest image; the side decides whether frontBitmap or
        // backBitmap is also replaced.
        state.ocrBitmap = bitmap;
        if ("front".equals(activity.cardSide)) {
            state.frontBitmap = bitmap;
        } else {
            state.backBitmap = bitmap;
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "captureResult", "status", "success", "side", activity.cardSide,
                "album", String.valueOf(fromAlbum), "size", bitmap.getWidth() + "x" + bitmap.getHeight());
        activity.startActivity(new Intent(activity, IDCardResultProActivity.class));
        // The result screen replaces this one, so leaving it does not return here.
        activity.finish();
    }

    /** Runs the last capture again (after an error). */
    public void retryOcr(boolean afterNetworkError) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "retryOcr", "network", String.valueOf(afterNetworkError));
        // capturing is cleared first so the retry is not blocked. If lastCapture is null,
        // handleCapture shows the quality dialog again; albumMode is passed on as the album flag.
        capturing.set(false);
        handleCapture(this, lastCapture, albumMode, null);
    }

    // ---- end

    public void finishWithCode(String code) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "cardScanFinish", "code", code);
        IdentityState.getInstance().finishWithResult(code);
        finish();
    }

    public void showDialog(String title, String message, String confirm, String cancel, String code, ScanCallback callback) {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "showDialog", "code", code);
        // The confirm button calls the callback's onReady and the cancel button its onCancel.
        alertOverlay.show(title, message, confirm, cancel, new AlertListener() {
            @Override
            public void onConfirm() {
                callback.onReady();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    // ---- detector

    public void onDocEvent(int code, String message) {
        // A negative code is logged at error level and moves the screen to shoot mode.
        RecordService.getInstance().recordEvent(code < 0 ? RecordLevel.LOG_ERROR : RecordLevel.LOG_INFO, "docEvent",
                "code", String.valueOf(code), "message", String.valueOf(message));
        if (code < 0) {
            // Posted so the view changes happen on the main thread, whatever thread the detector
            // calls from.
            handler.post(this::applyShootMode);
        }
    }

    public void onDocResult(Bitmap bitmap, Attr attr) {
        // compareAndSet lets exactly one result through. If two arrive together, the first turns
        // capturing from false to true and the second finds it true and is dropped.
        if (!autoCapture || !detecting || !capturing.compareAndSet(false, true)) {
            return;
        }
        // The detector's Attr rides along as the extra value, and the capture runs on the main
        // thread.
        handler.post(() -> handleCapture(this, bitmap, false, attr));
    }

    // ---- camera

    @Override
    public void onFrame(CameraData frameData) {
        // No frame reaches the detector while paused, in shoot mode, or before a delegate exists.
        if (!detecting || !autoCapture || docDelegate == null) {
            return;
        }
        Frame frame = new Frame();
        frame.data = frameData.rawData;
        frame.width = frameData.colorWidth;
        frame.height = frameData.colorHeight;
        frame.frameMode = 0;
        // The frame's orientation is passed on as the rotation.
        frame.rotation = frameData.orientation;
        docDelegate.processImage(frame);
    }

    @Override
    public void onFocusPoint(double x, double y) {
    }

    @Override
    public void onError(Throwable e) {
        // Camera errors are only logged; the mode stays as it is.
        RecordService.getInstance().recordException(e);
    }

    @Override
    public void onSurfaceCreated() {
    }
}
