/*
 * Handles clicks on the card scan screen's controls, with the type code fixed at construction
 * choosing the action: exit, flashlight, manual shot, album, mode switch, or, for any other code,
 * applying a capture mode. Most actions first change CardScanActivity state, such as pausing
 * detection or clearing autoCapture. They then hand follow-up work to a dialog callback, a camera
 * task or a posted runnable. The camera comes from CameraSurfaceView.currentCamera or the
 * activity's cameraView and is cast to CameraController, so any other implementation throws
 * ClassCastException.
 */
package app.ocr;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.task2.SwitchTaskRunner;
import app.task3.DispatchRunnable;
import assets.ImageAssets;
import camera.AutoFocusMoveListener;
import camera.AutoFocusResultCallback;
import camera.CameraController;
import camera.CameraInterface;
import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.beldeza.breathing.R;
import com.alrodor.identity.platform.camera.CameraSurfaceView;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

public final class ScanButtonClickListener implements View.OnClickListener {
    public final int type;
    public final CardScanActivity activity;

    public ScanButtonClickListener(CardScanActivity paramCardScanActivity, int paramInt) {
        this.type = paramInt;
        this.activity = paramCardScanActivity;
    }

    /**
     * Detection is paused before the dialog opens. ScanActionHandler type 0 then either finishes
     * with CODE_USER_BACK on confirm or re-enables detection and resumes on cancel. The dialog
     * gets three resource strings, an empty second text and the tag ocr_exit_code.
     */
    private void onExitClick() {
        this.activity.pauseDetection();
        RecordService.getInstance().recordEventBehavior(RecordLevel.LOG_INFO, "PAGER_BEHAVIOR", "exitVerifyBtn", "");
        CardScanActivity localCardScanActivity = this.activity;
        String str1 = this.activity.getResources().getString(2131886398);
        String str2 = "";
        String str3 = this.activity.getResources().getString(2131886395);
        String str4 = this.activity.getResources().getString(2131886392);
        String str5 = "ocr_exit_code";
        ScanActionHandler localScanActionCallback = new ScanActionHandler(this.activity, 0);
        localCardScanActivity.showDialog(str1, str2, str3, str4, str5, localScanActionCallback);
    }

    /**
     * flashOn is flipped first, and wasOn picks the camera mode: torch when the light was off, off
     * when it was on. The camera is touched only if cameraView is set, its Camera is non-null and
     * getParameters returns parameters.
     */
    private void onFlashClick() {
        CardScanActivity localCardScanActivity = this.activity;
        boolean wasOn = localCardScanActivity.flashOn;
        boolean nowOn = localCardScanActivity.flashOn = !wasOn;
        if (localCardScanActivity.cameraView != null) {
            localCardScanActivity.flashOn = nowOn;
            if (!wasOn) {
                CameraController localOcrCamera = (CameraController) CameraSurfaceView.currentCamera;
                Camera localCamera = localOcrCamera.camera;
                if (localCamera != null) {
                    Camera.Parameters localParameters = localCamera.getParameters();
                    if (localParameters != null) {
                        localParameters.setFlashMode("torch");
                        localOcrCamera.camera.setParameters(localParameters);
                    }
                }
            } else {
                CameraController localOcrCamera2 = (CameraController) CameraSurfaceView.currentCamera;
                Camera localCamera2 = localOcrCamera2.camera;
                if (localCamera2 != null) {
                    Camera.Parameters localParameters2 = localCamera2.getParameters();
                    if (localParameters2 != null) {
                        localParameters2.setFlashMode("off");
                        localOcrCamera2.camera.setParameters(localParameters2);
                    }
                }
            }
            // The icon follows the new flashOn value: a bitmap decoded from the configured Base64
            // image, or a bundled drawable when decoding returns null.
            ImageView localImageView = (ImageView) localCardScanActivity.findViewById(R.id.id_top_flashlight);
            if (localImageView != null) {
                if (localCardScanActivity.flashOn) {
                    Bitmap localBitmap = ImageAssets.decodeBitmap(ImageAssets.config.getFloodLightBase64());
                    if (localBitmap != null) {
                        localImageView.setImageBitmap(localBitmap);
                    } else {
                        localImageView.setImageResource(2131231212);
                    }
                } else {
                    Bitmap localBitmap2 = ImageAssets.decodeBitmap(ImageAssets.config.getUnFloodLightBase64());
                    ImageAssets.decodeBitmap(ImageAssets.config.getUnFloodLightBase64());
                    if (localBitmap2 != null) {
                        localImageView.setImageBitmap(localBitmap2);
                    } else {
                        localImageView.setImageResource(2131231211);
                    }
                }
            }
        }
    }

    private void onDefaultClick() {
        if (this.activity.scanMode == "shoot") {
            this.activity.applyShootMode();
        } else {
            this.activity.applyScanMode();
        }
    }

    /**
     * Marks a capture in progress, stops detection and auto capture, and disables the shutter so
     * it can't be pressed again. The log records a manual, successful tap. If the camera interface
     * is null, nothing further runs here.
     */
    private void onShootClick() {
        this.activity.capturing.set(true);
        this.activity.pauseDetection();
        this.activity.autoCapture = false;
        View localShutter = this.activity.getShutterButton();
        if (localShutter != null)
            localShutter.setEnabled(false);
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "clickTakePhoto", "status", "success", "isAuto", "false");
        CameraInterface localOcrCamera = this.activity.cameraView.getCameraInterface();
        if (localOcrCamera != null) {
            ImageQualityCallback localImgQualityCallback = new ImageQualityCallback(this.activity);
            CameraController ocrCamera = (CameraController) localOcrCamera;
            Camera camera = ocrCamera.camera;
            // Without an open Camera, the shutter is re-enabled and the attempt goes straight to
            // handleCapture with nulls and false.
            if (camera == null) {
                View localShutter2 = this.activity.getShutterButton();
                if (localShutter2 != null)
                    localShutter2.setEnabled(true);
                CardScanActivity.handleCapture(this.activity, null, false, null);
            } else {
                Camera.Parameters localCameraParams = camera.getParameters();
                // arrayOfBoolean starts false and is handed to AutoFocusResultCallback; this
                // method does not read it again.
                boolean[] arrayOfBoolean = {false};
                localCameraParams.getFocusMode();
                ocrCamera.camera.setAutoFocusMoveCallback(new AutoFocusMoveListener());
                ocrCamera.camera.autoFocus(new AutoFocusResultCallback(arrayOfBoolean));
                // After 200 ms on the main looper, task 29 runs with the camera and an
                // ImageQualityCallback, whose confirm restarts capture and whose cancel finishes
                // with CODE_MISS_KEY_INFO. This delay does not wait for autofocus to report.
                new Handler(Looper.getMainLooper()).postDelayed(new SwitchTaskRunner(ocrCamera, 29, localImgQualityCallback), 200L);
            }
        }
    }

    /**
     * Stops detection and auto capture and disables the view with that id, then enters album mode
     * before opening the album.
     */
    private void onAlbumClick() {
        this.activity.pauseDetection();
        this.activity.autoCapture = false;
        ImageView localImageView = (ImageView) this.activity.findViewById(2131296593);
        if (localImageView != null)
            localImageView.setEnabled(false);
        this.activity.setAlbumMode(true);
        this.activity.openAlbum();
    }

    /**
     * autoCapture is turned back on here, unlike on the shot and album paths. modeSwitching lets
     * only one DispatchRunnable 24 be queued. It is not cleared here, so while it stays true,
     * further taps only pause detection and set autoCapture.
     */
    private void onModeSwitchClick(View view) {
        this.activity.pauseDetection();
        this.activity.autoCapture = true;
        if (!this.activity.modeSwitching) {
            this.activity.modeSwitching = true;
            view.post(new DispatchRunnable(24, this));
        }
    }

    /**
     * Any type outside 0 to 4, negative values included, falls through to onDefaultClick.
     */
    @Override
    public void onClick(View paramView) {
        switch (this.type) {
            case 0:
                onExitClick();
                return;
            case 1:
                onFlashClick();
                return;
            case 2:
                onShootClick();
                return;
            case 3:
                onAlbumClick();
                return;
            case 4:
                onModeSwitchClick(paramView);
                return;
            default:
                onDefaultClick();
        }
    }
}
