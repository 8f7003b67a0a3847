/*
 * Delivers one event code to every callback registered on an IdentityFaceService, on whichever
 * thread runs the task. The constructor chosen fixes the mode: the two-argument form takes the
 * branch that updates liveness and UI state, and the three-argument form takes the branch that
 * updates quality state. In both modes each callback is cast to FaceEventListener and updated
 * according to the code. If the listener has a handler, it is then sent a Message carrying the
 * code in arg1, with what 912 for mode 0 and 911 for mode 1.
 */
package com.alrodor.identity.service;

import android.app.Activity;
import android.os.Message;

import com.alrodor.identity.base.algorithm.IdentityFaceAttr;
import com.alrodor.identity.face.ui.ToygerActivity;
import com.alrodor.identity.face.ui.widget.EllipseHoleView;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;
import com.beldeza.breathing.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.capture.FaceEventListener;
import app.identity.IdentityState;
import app.task2.ToygerUiTask;
import app.worker.MultiTaskRunnable;
import camera2.IdentityCallback2;

public final class CallbackEventTask implements Runnable {

    public final IdentityFaceService faceService;
    /**
     * 0 from the two-argument constructor, 1 from the three-argument one; run() only tests for 0,
     * so any other value takes the quality branch.
     */
    public final int mode;
    public final int eventCode;

    public CallbackEventTask(IdentityFaceService faceService, int code) {
        this.mode = 0;
        this.faceService = faceService;
        this.eventCode = code;
    }

    @Override
    public final void run() {

        if (this.mode == 0) {
            // Every element must be a FaceEventListener or the cast below throws
            // ClassCastException; case 3 and 6 records are therefore written once per registered
            // callback.
            for (IdentityCallback2 callback: this.faceService.identityFaceCallbacks) {
                int action = this.eventCode;
                FaceEventListener faceEventListener = (FaceEventListener) callback;
                switch (action) {
                    // Works on the FaceEventListener singleton, not the looped callback, so with
                    // several callbacks only the first pass schedules UI work. Later passes see
                    // actionPending already set. If the activity is null the flag stays false and
                    // a later event can try again.
                    case 0:
                        FaceEventListener faceEventListener2 = FaceEventListener.getInstance();
                        if (!faceEventListener2.actionPending) {
                            Activity activity = faceEventListener2.activity;
                            if (activity != null) {
                                faceEventListener2.actionPending = true;
                                final androidx.appcompat.widget.b runnable = new androidx.appcompat.widget.b(3, faceEventListener2);
                                activity.runOnUiThread(new MultiTaskRunnable(29, activity, runnable, false));
                            }
                        }
                        break;
                    case 1:
                        ToygerActivity activity2 = faceEventListener.activity;
                        if (activity2 != null) {
                            // The cast assumes the activity's layout contains toyger_view;
                            // findViewById returns null otherwise and reading animating would
                            // throw.
                            EllipseHoleView ellipseHolView = ((EllipseHoleView) activity2.findViewById(R.id.toyger_view));
                            if (ellipseHolView.animating) {
                                new Thread(new MultiTaskRunnable(ellipseHolView, 23, activity2)).start();
                                break;
                            } else {
                                activity2.runOnUiThread(new ToygerUiTask(activity2, 4 ));
                            }
                        }
                        break;

                    case 3:
                        // A fresh SimpleDateFormat per event avoids sharing one across threads,
                        // since SimpleDateFormat is not thread-safe.
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "MOVE_NEAR_LIVENESS", "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()), "currentPage", "FACE", "productCode", IdentityState.getInstance().languageCode);
                        RecordService.getInstance().flush();
                        break;
                    case 6:
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "MOVE_FAR_LIVENESS", "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()), "currentPage", "FACE", "productCode", IdentityState.getInstance().languageCode);
                        RecordService.getInstance().flush();
                        break;

                    // Saves stepValue once before forcing it to 10. For example, stepValue 3
                    // becomes prevStepValue 3 and stepValue 10. A second 300 event leaves both
                    // unchanged, because adjusted stops prevStepValue from being overwritten with
                    // 10.
                    case 300:
                        if (!faceEventListener.adjusted) {
                            faceEventListener.prevStepValue = faceEventListener.stepValue;
                            faceEventListener.stepValue = 10;
                            faceEventListener.adjusted = true;
                        }
                        break;

                    case 201:
                        // blinkStarted limits the start record to once per listener, however many
                        // 201 events arrive.
                        if (!faceEventListener.blinkStarted) {
                            faceEventListener.blinkStarted = true;
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "START_BLINK_LIVENESS", "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()), "currentPage", "FACE", "productCode", IdentityState.getInstance().languageCode);
                            RecordService.getInstance().flush();
                        }
                        break;
                    case 202:
                        // The end record is written only the first time, but livenessStep 5 and
                        // blinkEnded true are set on every 202 event. Setting blinkEnded after the
                        // check is what suppresses later records.
                        if (!faceEventListener.blinkEnded) {
                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "END_BLINK_LIVENESS", "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH).format(new Date()), "currentPage", "FACE", "productCode", IdentityState.getInstance().languageCode);
                            RecordService.getInstance().flush();
                        }
                        faceEventListener.livenessStep = 5;
                        faceEventListener.blinkEnded = true;
                        break;

                }
                // Runs for every code, including ones no case matches such as 2 or 4, so the
                // handler sees all events. Message.obtain takes a message from the shared pool
                // instead of allocating one.
                if (faceEventListener.handler != null) {
                    final Message message = Message.obtain();
                    message.what = 912;
                    message.arg1 = this.eventCode;
                    faceEventListener.handler.sendMessage(message);
                }

            }
        } else {
            for (IdentityCallback2 callback: this.faceService.identityFaceCallbacks) {
                FaceEventListener faceEventListener = (FaceEventListener) callback;
                AtomicBoolean qualityOk = faceEventListener.qualityOk;
                int action = this.eventCode;
                // compareAndSet changes qualityOk only when it differs from the target. 101 clears
                // it and refreshes, and 102 sets it without refreshing. 103 and 104 only refresh.
                if (action == 101) {
                    qualityOk.compareAndSet(true, false);
                    faceEventListener.refreshQualityState();
                } else if (action == 102) {
                    qualityOk.compareAndSet(false, true);
                } else if (action == 103) {
                    faceEventListener.refreshQualityState();
                } else if (action == 104) {
                    faceEventListener.refreshQualityState();
                }
                // Sent for any code, including ones outside 101–104; what 911 separates these from
                // the mode 0 messages.
                if (faceEventListener.handler != null) {
                    final Message message = Message.obtain();
                    message.what = 911;
                    message.arg1 = action;
                    faceEventListener.handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Selects mode 1, the quality branch of run().
     */
    public CallbackEventTask(IdentityFaceService faceService, int code, IdentityFaceAttr faceAttr) {
        this.mode = 1;
        this.faceService = faceService;
        this.eventCode = code;
    }
}
