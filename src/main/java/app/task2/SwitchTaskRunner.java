package app.task2;

import android.hardware.Camera;
import android.net.Uri;

import app.identity.IdentityState;
import app.ocr.OcrNetErrorHandler;
import app.support.SerialExecutor;
import camera.CameraController;
import camera.PictureTakenCallback;

/**
 * A task chosen by kind, on a target with a payload: 19 hands a picked picture (Uri) to the scan
 * screen of an OcrNetErrorHandler; 27 delivers a session result (String) on an IdentityState;
 * 28 runs a SerialExecutor's task (the payload), then has the executor start the next one;
 * 29 takes a picture with a CameraController, its result going to the payload (an
 * ImageQualityCallback) through PictureTakenCallback; 26 completes a TaskCompleter (target) with what the Callable
 * (payload) returns or throws.
 */
public final class SwitchTaskRunner implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public SwitchTaskRunner(Object target, int kind, Object payload) {
        this(kind, target, payload, false);
    }

    public SwitchTaskRunner(int kind, Object owner, Object task, boolean flag) {
        this.target = owner;
        this.kind = kind;
        this.payload = task;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                ((OcrNetErrorHandler) target).activity.processAlbumImage((Uri) payload);
                return;
            case 26:
                try {
                    ((tasks2.TaskCompleter) target).setResult(((java.util.concurrent.Callable) payload).call());
                } catch (Exception e) {
                    ((tasks2.TaskCompleter) target).setException(e);
                } catch (Throwable t) {
                    ((tasks2.TaskCompleter) target).setException(new RuntimeException(t));
                }
                return;
            case 27:
                ((IdentityState) target).finishWithResult((String) payload);
                return;
            case 28:
                try {
                    ((Runnable) payload).run();
                } finally {
                    ((SerialExecutor) target).scheduleNext();
                }
                return;
            case 29:
                Camera camera = ((CameraController) target).camera;
                if (camera != null) {
                    camera.takePicture(null, null, new PictureTakenCallback(this));
                }
                return;
            default:
        }
    }
}
