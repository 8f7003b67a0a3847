/*
 * Wraps a CameraController in a SurfaceView. The constructor gives the controller the context, and
 * the activity when the context is an SDK screen, then registers for surface callbacks. When the
 * surface appears, this controller becomes the static current camera and camera cameraId is
 * opened. Under the controller's lock the preview is attached to the surface, a
 * PreviewFrameCallback is installed and preview starts. The listener then hears onSurfaceCreated,
 * or onError if setup threw.
 */
package com.alrodor.identity.platform.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alrodor.identity.platform.IntlFaceBaseActivity;
import com.alrodor.identity.platform.log.RecordService;

import camera.CameraController;
import camera.CameraInterface;
import camera.CameraListener;
import camera.PreviewFrameCallback;

/**
 * The camera preview of the SDK's screens: opens the camera when its surface exists, shows the
 * preview on it and hands each preview frame to the listener; releases the camera when the surface
 * goes. The camera in use is currentCamera.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so the last view whose surface was created wins; it is set before the camera is
     * opened, even when opening then fails.
     */
    public static CameraInterface currentCamera;
    public final CameraController controller = new CameraController();
    /**
     * Passed to startCamera and read only when the surface is created, so set it before then; it
     * is 0 unless set.
     */
    public int cameraId;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller.context = context;
        if (context instanceof IntlFaceBaseActivity) {
            controller.activity = (IntlFaceBaseActivity) context;
        }
        getHolder().addCallback(this);
    }

    public CameraInterface getCameraInterface() {
        return controller;
    }

    public void setCameraListener(CameraListener listener) {
        // Set this before the surface is created, or onSurfaceCreated and onError have no one to
        // reach.
        controller.callback = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        currentCamera = controller;
        CameraController.instance = controller;
        // When startCamera reports failure, setup stops here and the listener hears neither
        // callback.
        if (!controller.startCamera(cameraId)) {
            return;
        }
        synchronized (controller.lock) {
            // opened is set before the preview setup and stays true even if that setup throws.
            controller.opened = true;
            try {
                controller.camera.setPreviewDisplay(holder);
                controller.camera.setPreviewCallback(new PreviewFrameCallback(controller));
                controller.camera.startPreview();
                controller.previewing = true;
            } catch (Exception e) {
                RecordService.getInstance().recordException(e);
                if (controller.callback != null) {
                    controller.callback.onError(e);
                }
                // The return skips onSurfaceCreated, so the listener gets at most one of onError
                // and onSurfaceCreated.
                return;
            }
        }
        if (controller.callback != null) {
            controller.callback.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A surface that is created again later runs surfaceCreated, which opens the camera anew.
        controller.releaseCamera();
    }
}
