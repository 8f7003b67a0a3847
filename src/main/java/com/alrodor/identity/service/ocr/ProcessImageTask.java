/*
 * Process-thread task for one frame. It runs the service's preProcess, then the native
 * processImage through FrameTask.run, then passes the same frame to the debug tool's docDelegate
 * when that listener exists. It clears isProcessingImage last, which lets IdentityDocService
 * accept the next frame; the native return value is not used.
 */
package com.alrodor.identity.service.ocr;

import com.alrodor.identity.base.algorithm.doc.Frame;
import com.alrodor.identity.base.algorithm.doc.IDocDelegate;
import com.alrodor.identity.ocr.ui.CardScanActivity;
import camera2.DocCallback;

public final class ProcessImageTask extends FrameTask {
    public final IdentityDocService service;

    public ProcessImageTask(IdentityDocService identityDocService, Frame frame) {
        this.service = identityDocService;
        this.frame = frame;
    }

    @Override
    public final void run() {
        IdentityDocService identityDocService = this.service;
        identityDocService.preProcess();
        super.run();
        DocCallback iDocCallback = identityDocService.identityDebugToolService;
        if (iDocCallback != null) {
            Frame frame = this.frame;
            IDocDelegate iDocDelegate = ((CardScanActivity) iDocCallback).docDelegate;
            if (iDocDelegate != null) {
                iDocDelegate.processImage(frame);
            }
        }
        identityDocService.isProcessingImage.set(false);
    }
}
