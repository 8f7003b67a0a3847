/*
 * Turns each preview frame into a CameraData that carries the controller's frame and preview sizes
 * and display orientation, then hands it to the controller's current listener.
 */
package camera;

import android.hardware.Camera;

import camera2.CameraData;

import logging.LogPaths;

import java.nio.ByteBuffer;

/**
 * 相机帧回调
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

    public final CameraController cameraController;

    public PreviewFrameCallback(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped when the data is null or no listener is registered, as after
        // releaseCamera clears it.
        if (data != null && this.cameraController.callback != null) {
            // The buffer wraps data itself, so frameData.buffer and frameData.rawData share the same
            // bytes.
            ByteBuffer buffer = ByteBuffer.wrap(data);
            CameraData frameData = new CameraData();
            frameData.buffer = buffer;
            frameData.colorWidth = this.cameraController.frameWidth;
            frameData.colorHeight = this.cameraController.frameHeight;
            frameData.previewWidth = this.cameraController.previewWidth;
            frameData.previewHeight = this.cameraController.previewHeight;
            frameData.rawData = data;
            frameData.orientation = this.cameraController.displayOrientation;
            // The callback is read again into a local, so clearing it between the check and the
            // call cannot cause a null dereference.
            CameraListener listener = this.cameraController.callback;
            if (listener != null) {
                listener.onFrame(frameData);
            }
            LogPaths.log(7, null);
        }
    }
}
