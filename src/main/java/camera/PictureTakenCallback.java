/*
 * Handles the JPEG bytes of a captured photo for CardScanActivity. It decodes them, brings the
 * width to the controller's preview width, rotates by the current display orientation and passes
 * the bitmap to onCaptureResult. Both success and failure re-enable the capture button, cancel
 * autofocus and restart the preview in continuous-picture mode; on failure the bitmap is null.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

import app.ocr.ImageQualityCallback;

import app.task2.SwitchTaskRunner;

import com.alrodor.identity.ocr.ui.CardScanActivity;
import com.alrodor.identity.platform.log.RecordService;

import crash.CrashReportBuilder;

/**
 * 拍照回调
 */
public final class PictureTakenCallback implements Camera.PictureCallback {

    /**
     * payload must be an ImageQualityCallback and target a CameraController; other types fail the
     * casts before the try block.
     */
    public final SwitchTaskRunner callbackHolder;

    public PictureTakenCallback(SwitchTaskRunner callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        ImageQualityCallback qualityCallback = (ImageQualityCallback) callbackHolder.payload;
        CameraController controller = (CameraController) callbackHolder.target;
        try {
            if (data == null) {
                throw new Exception("taken photo exception, image data null");
            }
            // The rotation comes from the shared instance applied to this controller's
            // DeviceSetting, so photos turn by the same angle as the preview.
            int rotation = CameraController.instance.computeDisplayOrientation(controller.deviceSetting);
            // decodeByteArray returns null for undecodable data; the following getWidth then
            // throws, and the catch reports a null bitmap.
            Bitmap photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            photoBitmap.getWidth();
            photoBitmap.getHeight();
            int width = photoBitmap.getWidth();
            int previewWidth = controller.previewWidth;
            // For example, a 1920-wide photo with preview width 1280 is passed to scaleToWidth
            // with 1280.
            if (width != previewWidth) {
                photoBitmap = CrashReportBuilder.scaleToWidth(photoBitmap, previewWidth);
            }
            photoBitmap.getWidth();
            photoBitmap.getHeight();
            Matrix matrix = new Matrix();
            // With rotation 90, a 1280x720 bitmap becomes 720x1280.
            matrix.setRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, false);
            // createBitmap may hand back the source itself when no rotation is needed
            if (rotatedBitmap != photoBitmap && !photoBitmap.isRecycled()) {
                photoBitmap.recycle();
            }
            CardScanActivity activity = qualityCallback.activity;
            View view = activity.getCaptureButton();
            if (view != null) {
                view.setEnabled(true);
            }
            CardScanActivity.onCaptureResult(activity, rotatedBitmap, false, null);
            // Autofocus is cancelled before the preview restarts, because taking a picture leaves
            // the preview stopped.
            controller.camera.cancelAutoFocus();
            controller.setFocusModeAndRestart("continuous-picture");
        } catch (Exception exception) {
            RecordService.getInstance().recordException(exception);
            CardScanActivity activity = qualityCallback.activity;
            View view = activity.getCaptureButton();
            if (view != null) {
                view.setEnabled(true);
            }
            CardScanActivity.onCaptureResult(activity, null, false, null);
            controller.camera.cancelAutoFocus();
            controller.setFocusModeAndRestart("continuous-picture");
        }
    }
}
