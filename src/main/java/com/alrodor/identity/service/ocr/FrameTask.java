/*
 * Base runnable whose run passes its public frame field to the native IdentityDoc.processImage;
 * the frame must be set before the task is posted.
 */
package com.alrodor.identity.service.ocr;

import com.alrodor.identity.base.algorithm.doc.Frame;

public abstract class FrameTask implements Runnable {
    public Frame frame;

    public FrameTask() {
    }

    @Override
    public void run() {
        IdentityDoc.processImage(this.frame);
    }
}
