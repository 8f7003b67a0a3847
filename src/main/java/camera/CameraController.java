/*
 * Owns one android.hardware.Camera and its cached Parameters. startCamera opens a camera id,
 * records it, and runs configureParameters to choose preview and picture sizes, display
 * orientation, zoom, focus mode and NV21 format, then applies them in one call.
 * computeDisplayOrientation turns display rotation and sensor orientation, or a fixed angle from
 * DeviceSetting, into the preview angle; photo rotation uses it too. stopPreview and releaseCamera
 * tear down under a shared lock and act only when the previewing and opened flags are set.
 */
package camera;



import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.alrodor.identity.platform.IntlFaceBaseActivity;
import com.alrodor.identity.platform.config.DeviceSetting;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import java.util.List;

import hex.HexEncoder;

/**
 * CameraInterface for SDK
 */
public final class CameraController implements CameraInterface {

    /**
     * Shared controller that PictureTakenCallback uses to compute the rotation of captured photos.
     */
    public static CameraController instance;
    public Camera camera;
    public Context context;
    public CameraListener callback;
    public int cameraId;// 当前使用的相机Id
    public int displayOrientation; // 相机的角度
    public IntlFaceBaseActivity activity;
    public boolean ready;
    /**
     * Created in the constructor; if it were null, configureParameters would auto-size and skip
     * orientation and zoom.
     */
    public DeviceSetting deviceSetting;
    /**
     * Guards camera, opened and previewing in stopPreview and releaseCamera, so teardown calls
     * from different threads run one at a time.
     */
    public final Object lock;
    public Camera.Parameters parameters; // 相机参数
    /**
     * Equals the chosen preview size once configureParameters finds one, and stays 0 when no size
     * is found.
     */
    public int frameWidth; // 相机的宽度
    public int frameHeight; // 相机的高度
    public int previewWidth; // 相机的宽度
    public int previewHeight; // 相机的高度
    public boolean videoMode; // 是否为录像模式
    public boolean opened; // 相机是否已经打开
    public boolean previewing; // 是否正在预览

    public CameraController() {
        this.displayOrientation = 90;
        this.ready = true;
        this.deviceSetting = new DeviceSetting();
        this.lock = new Object();
        this.frameWidth = 0;
        this.frameHeight = 0;
        this.previewWidth = 0;
        this.previewHeight = 0;
        this.videoMode = false;
        this.opened = false;
        this.previewing = false;
    }

    /**
     * 配置相机参数
     */
    public final void configureParameters() {
        // There is nothing to configure until startCamera has loaded parameters from the opened
        // camera.
        if (this.parameters == null) {
            return;
        }
        Camera.Size previewSize;
        // Auto width picks a size by target width in video mode or by screen aspect ratio
        // otherwise; a fixed width from DeviceSetting is passed with 0 as the second argument.
        if (this.deviceSetting == null || this.deviceSetting.isWidthAuto()) {
            if (this.videoMode) {
                previewSize = TaggedAdapter.getInstance().findPreviewSize(HexEncoder.videoWidth, 400,
                    this.parameters.getSupportedPreviewSizes());
            } else {
                previewSize = TaggedAdapter.getInstance().findSizeByRatio(this.parameters.getSupportedPreviewSizes(),
                    CommonUtils.getScreenRatio(context));
            }
        } else {
            previewSize = TaggedAdapter.getInstance().findPreviewSize(this.deviceSetting.getWidth(), 0,
                this.parameters.getSupportedPreviewSizes());
        }
        // 获取合适尺寸
        if (previewSize != null) {
            // This block runs only when a size was found; otherwise the camera keeps its default
            // preview and picture sizes and these fields keep their previous values.
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            frameWidth = previewWidth;
            frameHeight = previewHeight;
            parameters.setPreviewSize(previewWidth, previewHeight);
            if (!videoMode) {
                // Photos use the preview size when the camera supports it, so captured images
                // match the preview exactly; otherwise the ratio-matched picture size is used, and
                // a null pictureSize leaves the picture size untouched.
                Camera.Size pictureSize =
                    TaggedAdapter.getInstance().findSizeByRatio(this.parameters.getSupportedPictureSizes(),
                        CommonUtils.getScreenRatio(context));
                if (pictureSize != null) {
                    boolean matched = false; // 是否存在与预览尺寸一致的拍照尺寸
                    for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                        if (size.width == previewWidth && size.height == previewHeight) {
                            matched = true;
                        }
                        if (matched) {
                            parameters.setPictureSize(previewWidth, previewHeight);
                            break;
                        }
                    }

                    if (!matched) {
                        parameters.setPictureSize(pictureSize.width, pictureSize.height);
                    }
                }
            }
        }
        if (this.deviceSetting != null) {
            // This needs camera to be non-null, which holds when called from startCamera after a
            // successful open.
            this.displayOrientation = computeDisplayOrientation(this.deviceSetting);
            this.camera.setDisplayOrientation(this.displayOrientation);
        }
        if (this.deviceSetting != null && this.parameters.isZoomSupported()) {
            // Zoom is clamped into 0..getMaxZoom(): a setting of 50 with max 30 becomes 30, and -5
            // becomes 0. It is written only when it differs from the current value.
            int i = Math.min(Math.max(this.deviceSetting.getZoom(), 0), this.parameters
                .getMaxZoom());
            if (i != this.parameters.getZoom()) {
                this.parameters.setZoom(i);
            }
        }
        List<String> focusModes = this.parameters.getSupportedFocusModes();
        for (String s : focusModes) {
        }
        // Continuous focus matching the photo or video mode is preferred, with auto as fallback;
        // if neither is listed, the camera's reported focus mode stays.
        if (!this.videoMode) {
            if (focusModes.contains("continuous-picture")) {
                this.parameters.setFocusMode("continuous-picture");
            } else if (focusModes.contains("auto")) {
                this.parameters.setFocusMode("auto");
            }
        } else if (focusModes.contains("continuous-video")) {
            this.parameters.setFocusMode("continuous-video");
        } else if (focusModes.contains("auto")) {
            this.parameters.setFocusMode("auto");
        }
        List<Integer> previewFormats = this.parameters.getSupportedPreviewFormats();
        // NV21 is set only when listed; otherwise the default preview format is kept, and that is
        // what frame listeners receive.
        if (previewFormats != null && previewFormats
            .contains(ImageFormat.NV21)) {
            this.parameters.setPreviewFormat(ImageFormat.NV21);
        }
    }

    /**
     * 计算显示角度
     */
    public final int computeDisplayOrientation(DeviceSetting setting) {
        int i = 0;
        if (setting == null) {
            throw new IllegalArgumentException("deviceSetting can't be null");
        }
        if (setting.isDisplayAuto()) {
            int j = cameraId;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(j, cameraInfo);
            Object windowManager = context.getSystemService("window");
            Display display = ((WindowManager) windowManager).getDefaultDisplay();
            // Surface rotation 0..3 maps to 0, 90, 180 or 270 degrees; any other value leaves 0.
            switch (display.getRotation()) {
                case 0:
                    i = 0;
                    break;
                case 1:
                    i = 90;
                    break;
                case 2:
                    i = 180;
                    break;
                case 3:
                    i = 270;
            }
            // For the front camera (facing 1) the result is mirrored: sensor 270 at rotation 0
            // gives (360 - 270) % 360 = 90. The back camera subtracts instead: sensor 90 at
            // rotation 90 gives (360 + 0) % 360 = 0.
            if (cameraInfo.facing == 1) {
                i = (360 - (i + cameraInfo.orientation) % 360) % 360;
            } else {
                i = (360 + (cameraInfo.orientation - i)) % 360;
            }
        } else {
            // Manual mode takes the configured angle as it is, with no range check.
            i = setting.getDisplayAngle();
        }
        if (this.activity != null) {
            String model = Build.MODEL;
            // 特定机型需要修正预览角度
            if ("PGU110".equals(model) || "PEUM00".equals(model)) {
                if ("PGU110".equals(model) || "PEUM00".equals(model)) {
                    int rotation = this.activity.getWindowManager().getDefaultDisplay().getRotation();
                    int orientation = this.activity.getResources().getConfiguration().orientation;
                    if ((rotation != 1 || orientation != 2) && (rotation != 0 || orientation != 1)) {
                        return 180;
                    }
                }
            }
        }
        return i;
    }

    /**
     * 打开相机
     */
    public final boolean startCamera(int id) {
        // The requested id is logged before opening, so failed opens are recorded as well.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "realStartCamera", "cameraId", Integer.toString(id));
        try {
            // Camera.open throws for an invalid id or a camera in use; the catch reports that
            // through onError and returns false, leaving cameraId unchanged.
            camera = Camera.open(id);
            if (camera == null) {
                if (callback != null) {
                    CameraListener listener = callback;
                    listener.onError(new Throwable("mCamera == null"));
                }
                return false;
            }
            // Assigned before configureParameters because computeDisplayOrientation reads cameraId
            // to fetch CameraInfo.
            cameraId = id;
            parameters = camera.getParameters();
            configureParameters();
            // All changes are applied in one setParameters call; if it throws for an unsupported
            // value, the result is also onError and false.
            if (parameters != null) {
                camera.setParameters(parameters);
            }
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(ex);
            }
            return false;
        }
        return true;
    }

    /**
     * 设置聚焦模式并重启预览
     *
     * @param focusMode 聚焦模式
     */
    public final void setFocusModeAndRestart(String focusMode) {
        // Does nothing, silently, when there is no camera or no parameters.
        if (camera == null) {
            return;
        }
        Camera.Parameters cameraParameters = camera.getParameters();
        if (cameraParameters == null) {
            return;
        }
        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        // An unsupported mode is skipped, but the preview still restarts, which is needed after a
        // photo because taking a picture stops the preview.
        if (focusModes != null && focusModes.contains(focusMode)) {
            cameraParameters.setFocusMode(focusMode);
            camera.setParameters(cameraParameters);
        }
        camera.startPreview();
    }

    /**
     * 关闭相机并释放资源
     */
    public final void releaseCamera() {
        // Stopping the preview first detaches preview callbacks before release; stopPreview takes
        // the same lock on its own.
        stopPreview();
        synchronized (lock) {
            if (!opened) {
                return;
            }
            // The callback is cleared before release so PreviewFrameCallback stops forwarding
            // frames, even when camera is already null.
            callback = null;
            if (camera == null) {
                return;
            }
            try {
                camera.release();
                // If release throws, camera and opened keep their values, so a later call tries
                // again.
                camera = null;
                opened = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 关闭相机并未释放资源
     */
    public final void stopPreview() {
        synchronized (lock) {
            // Acts only while previewing; when camera is null, the flag stays set.
            if (!previewing) {
                return;
            }
            if (camera != null) {
                synchronized (lock) {
                    try {
                        // Preview callbacks are removed before stopPreview so no more frames
                        // arrive. An exception is only logged, and previewing is still cleared
                        // afterwards.
                        camera.setOneShotPreviewCallback(null);
                        camera.setPreviewCallback(null);
                        camera.stopPreview();
                    } catch (Exception e) {
                        RecordService.getInstance().recordException(e);
                    }
                }
                previewing = false;
            }
        }
    }
}
