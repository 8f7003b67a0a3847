/*
 * Processes one captured frame for an IdentityFaceService. The service is prepared with
 * preProcess, then the frame goes through IdentityFace.processImage. The same frame is passed to a
 * debug service when one can be reached. Finally the service's mImageProcessing flag is cleared.
 */
package com.alrodor.identity.service;

import com.alrodor.identity.base.algorithm.IDFrame;
import com.alrodor.identity.service.algorithm.IdentityFace;

import app.capture.FaceEventListener;
import camera2.IdentityCallback2;

public final class ImageProcessTask extends FrameTask {

    public final IdentityFaceService faceService;

    public ImageProcessTask(IdentityFaceService faceService, IDFrame frame) {
        this.faceService = faceService;
        this.frame = frame;
    }

    @Override
    public final void run() {

        final IdentityFaceService faceService = this.faceService;
        final IDFrame idFrame = this.frame;
        faceService.preProcess();

        IdentityFace.processImage(idFrame);

        //process for debug
        if (faceService.mDebugToolIdentityFaceService != null) {
            IdentityCallback2 debugCallback = faceService.mDebugToolIdentityFaceService;
            // Assumes the debug callback is a FaceEventListener; any other implementation throws
            // ClassCastException here.
            IdentityFaceService debugService = ((FaceEventListener) debugCallback).debugService;
            if (debugService != null) {
                debugService.processImage(idFrame);
            }
        }

        faceService.mImageProcessing.set(false);
    }
}
