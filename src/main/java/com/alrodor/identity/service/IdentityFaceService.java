package com.alrodor.identity.service;

import android.os.Handler;
import android.os.HandlerThread;

import com.alrodor.identity.base.algorithm.IDFrame;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import camera2.IdentityCallback2;
import threads.FrameHashRegistry;

/**
 * Feeds camera frames to the native face core on a processing thread, one frame at a time, and
 * holds the listeners its results go to.
 */
public class IdentityFaceService {
    public final CopyOnWriteArrayList<IdentityCallback2> identityFaceCallbacks = new CopyOnWriteArrayList<>();
    public IdentityCallback2 mDebugToolIdentityFaceService;
    public final AtomicBoolean mImageProcessing = new AtomicBoolean(false);
    private HandlerThread processThread;
    private Handler processHandler;

    public void preProcess() {
    }

    /** False while a frame is still in flight; ImageProcessTask clears the flag when done. */
    public boolean processImage(IDFrame frame) {
        if (!mImageProcessing.compareAndSet(false, true)) {
            return false;
        }
        if (processHandler == null) {
            processThread = FrameHashRegistry.startThread("FaceProcessQueue");
            if (processThread == null) {
                mImageProcessing.set(false);
                return false;
            }
            processHandler = new Handler(processThread.getLooper());
        }
        processHandler.post(new ImageProcessTask(this, frame));
        return true;
    }
}
