package app.syroza;

import com.alrodor.identity.service.ocr.IdentityDoc;
import com.alrodor.identity.service.ocr.IdentityDocService;

import app.capture.CaptureTask;

/**
 * A task chosen by kind: 19 resets the native document detector of an IdentityDocService (when
 * its init succeeded); 21 merges a CaptureTask's pending face events into its recent ones.
 */
public final class ActionTask implements Runnable {
    public final int kind;
    public final Object target;

    public ActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                if (((IdentityDocService) target).initResult) {
                    IdentityDoc.reset();
                }
                return;
            case 21:
                new CaptureTask(((CaptureTask) target).target, 2).run();
                return;
            default:
        }
    }
}
