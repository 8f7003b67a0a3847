package app.capture;

import android.os.Handler;

import com.alrodor.identity.face.ui.ToygerActivity;
import com.alrodor.identity.service.IdentityFaceService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.encoder.EncoderSession;
import camera.CameraController;
import camera2.IdentityCallback2;
import jp.RequestState;

/**
 * The face screen's listener of the face service: liveness step state, frame quality, the screen's
 * handler that events go to as messages, and the recording of the liveness video.
 */
public final class FaceEventListener implements IdentityCallback2 {
    private static final FaceEventListener INSTANCE = new FaceEventListener();

    public static FaceEventListener getInstance() {
        return INSTANCE;
    }

    public ToygerActivity activity;
    public Handler handler;
    public boolean actionPending;
    public boolean adjusted;
    public int stepValue;
    public int prevStepValue;
    public boolean blinkStarted;
    public boolean blinkEnded;
    public int livenessStep;
    public final AtomicBoolean qualityOk = new AtomicBoolean(false);
    /** Whether the frame quality is good, as of the last refresh. */
    public boolean qualityGood;
    public IdentityFaceService debugService;
    public boolean pending;
    public RequestState requestState;
    public EncoderSession encoderSession;
    public CopyOnWriteArrayList<Object> recentEvents;
    public final List<Object> pendingEvents = new ArrayList<>();
    /** The liveness video: when it started, its file, whether it is being written, frames written. */
    public long startTime;
    public String videoPath;
    public boolean recording;
    public Object processor;
    public CameraController cameraController;
    public int recordedFrames;

    public int computeFrameCount() {
        return recordedFrames;
    }

    /** The video is done: the encoder session ends. */
    public void finishRecording() {
        recording = false;
        encoderSession = null;
    }

    public void refreshQualityState() {
        qualityGood = qualityOk.get();
    }

    public void sendEvent(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void post(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    /** Stops the recording at once (what a posted CaptureTask 0 does later). */
    public void dispatch() {
        new CaptureTask(this, 0).run();
    }
}
