/*
 * Packs many small, unrelated jobs into one Runnable. The integer kind picks which branch of run
 * executes, and target and payload hold the two objects that branch casts and works on. The
 * branches cover several areas: completing task continuations and listeners, timing out messenger
 * IPC requests, and draining a sequential executor's queue. Others run a video recorder's request
 * loop, dispatch push command results, forward billing-client callbacks, create a default
 * notification channel and drive activity-recreation steps. Every cast is unchecked, so whoever
 * builds an instance must pair each kind with a target and payload of the types its branch
 * expects; a mismatch only shows up as ClassCastException when run executes. payload is mutable
 * because the executor drain reuses it to hold the task it is currently running.
 */
package app.worker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.anim.ShrinkEndListener;
import app.checks.Preconditions;
import app.concurrent.SequentialExecutor;
import app.convert.NumberParser;
import app.core.RecordingListener;
import app.coroutines.ResumableContinuation;
import app.coroutines.TaskDispatcher;
import app.drag.DragHelper;
import app.enums.PlatformIndex;
import app.executor.WorkerThreadFactory;
import app.flags3.AppMeasurement;
import app.flags3.MeasurementClient;
import app.flags3.MeasurementLogger;
import app.flags3.TriggerUriTask;
import app.handler.DispatchCallback;
import app.handler.MessengerClient;
import app.handler.MessengerTask;
import app.handler.PendingRequest;
import app.insight.InsightRegistry;
import app.insight.ReportConfigBuilder;
import app.ipc.IpcException;
import app.lifecycle.ActivityLifecycleListener;
import app.log.Logger2;
import app.measurement.task.Config2;
import app.media.FrameData;
import app.message.CommandMessage;
import app.notify.ChannelCreator;
import app.push.PushService;
import app.push.PushServiceHolder;
import app.recreate.RecreationTracker;
import app.recreate.RecreatorMethods;
import app.settings.SettingsHolder;
import app.state.AppGlobals;
import app.support.AlertListener;
import app.support.InsightReporter;
import app.task2.ToygerUiTask;
import app.tasks.CompletionTask;
import app.tasks.ContinuationListener;
import app.tasks.ExecutorHolder;
import app.tasks.ExecutorProvider;
import app.tasks.ResultContinuation;
import app.tasks.ResultHandler;
import app.tasks.SuccessListener;
import app.tasks.TaskCallback;
import app.tasks.TaskExecutionException;
import app.tracking.CommonUtils;
import app.util.DeviceHelper;
import app.util.MultiHelper;
import app.video.RecorderCallback;
import app.video.VideoRecorder;
import app.video.VideoRequest;
import app.view.ViewHelper;

import com.android.billingclient.api.v_2;
import com.bumptech.glide.d_2;
import com.qualara.lib.liveimpl.LiveSvr;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.alrodor.identity.face.ui.ToygerActivity;
import com.alrodor.identity.face.ui.widget.EllipseHoleView;
import com.alrodor.identity.platform.log.RecordService;

import heartbeat.InsightStatManager;
import video.player.VideoSurfaceView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import kotlin.Unit;

/**
 * An instance keeps one kind for its whole life. run switches on it, and toString gives custom
 * text only for kinds 0 and 21, falling back to Object.toString for the rest.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Values 0 to 28 have their own branches in run. Any other value takes the default branch,
     * which animates the hole view of the activity held in target.
     */
    public final int kind;
    /**
     * Second operand of the selected branch. For kind 21 it also holds the runnable that
     * drainQueue is executing at that moment, and toString reports it.
     */
    public Object payload;
    public final Object target;

    /**
     * The boolean argument is never stored. It only keeps this signature apart from the (payload,
     * kind, target) overload, which lists the same three objects in a different order.
     */
    public MultiTaskRunnable(int kind, Object target, Object payload, boolean marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 19 body: target is the PendingRequest and payload its MessengerClient. Looking the id
     * up again under the client's lock makes a late timeout a no-op once a response has already
     * removed the request. Otherwise removal, failing the request with IpcException and notifying
     * the client all happen inside that one lock hold, so a response cannot slip in between.
     */
    private final void timeoutRequest() {
        MessengerClient client = (MessengerClient) this.payload;
        int requestId = ((PendingRequest) this.target).requestId;
        synchronized (client) {
            PendingRequest pendingRequest = (PendingRequest) client.pendingRequests.get(requestId);
            if (pendingRequest == null) {
                return;
            }
            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
            client.pendingRequests.remove(requestId);
            pendingRequest.fail(new IpcException("Timed out waiting for response", null));
            client.onRequestFinished();
        }
    }

    /**
     * Kind 21 entry point. RuntimeExceptions from tasks are caught and logged inside drainQueue,
     * so only an Error reaches this catch. Resetting state to 1 under the queue lock before
     * rethrowing stops later workers from being turned away by the state 4 check in drainQueue
     * after this thread dies.
     */
    private final void runAndRecover() {
        try {
            drainQueue();
        } catch (Error e) {
            synchronized (((SequentialExecutor) this.target).queue) {
                ((SequentialExecutor) this.target).state = 1;
            }
            // Rethrowing keeps the Error visible to the thread's uncaught-exception handling after
            // the executor has been set back to idle.
            throw e;
        }
    }

    /**
     * Kind 24 loop, meant for a dedicated thread, that consumes the recorder's requests in FIFO
     * order until running turns false. Ordinal 0 sets up encoder and muxer, ordinal 1 converts and
     * encodes one frame, and ordinal 2 finishes the file and stops the loop. When the list is
     * empty it sleeps 10 ms instead of blocking, so the running flag is checked again at least
     * that often.
     */
    private final void processRequests() {
        VideoRequest request;
        Log.d("DTF", "Started request thread");
        while (true) {
            VideoRecorder recorder = (VideoRecorder) this.target;
            if (recorder.running) {
                ArrayList requests = recorder.requests;
                // Only taking the head is done under the list's lock; the request is handled after
                // the lock is released, so producers adding to the list are not held up by
                // encoding.
                synchronized (requests) {
                    if (recorder.requests.isEmpty()) {
                        request = null;
                    } else {
                        request = (VideoRequest) recorder.requests.remove(0);
                    }
                }
                if (request != null) {
                    int type = request.type;
                    // Requests whose ordinal is not 0, 1 or 2 fall through every branch and are
                    // dropped without any effect.
                    int ordinal = PlatformIndex.ordinal(type);
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                try {
                                    VideoRecorder closingRecorder = (VideoRecorder) this.target;
                                    // The null-frame encodeFrame call at the current frame index
                                    // runs while encoder and muxer are still open, before either
                                    // is stopped.
                                    VideoRecorder.encodeFrame(closingRecorder, closingRecorder.frameIndex, null);
                                    MediaCodec encoder = ((VideoRecorder) this.target).encoder;
                                    // Each resource is checked for null on its own, because a
                                    // start that found no encoder or failed part way can leave
                                    // either one unset.
                                    if (encoder != null) {
                                        encoder.stop();
                                        ((VideoRecorder) this.target).encoder.release();
                                        ((VideoRecorder) this.target).encoder = null;
                                    }
                                    MediaMuxer muxer = ((VideoRecorder) this.target).muxer;
                                    if (muxer != null) {
                                        muxer.stop();
                                        ((VideoRecorder) this.target).muxer.release();
                                        VideoRecorder releasedRecorder = (VideoRecorder) this.target;
                                        releasedRecorder.muxer = null;
                                        // muxerStarted is cleared together with the muxer
                                        // reference, so the recorder's flags never describe a
                                        // muxer that has been released.
                                        releasedRecorder.muxerStarted = false;
                                    }
                                    RecorderCallback callback = ((VideoRecorder) this.target).callback;
                                    if (callback != null) {
                                        // The callback is handed payload cast to VideoRecorder,
                                        // not target, so a kind 24 instance must carry a recorder
                                        // in payload as well.
                                        callback.onFileClosed((VideoRecorder) this.payload);
                                    }
                                    // The elapsed time is measured from startTime, which the
                                    // ordinal 0 request set when the file was opened.
                                    Log.d("DTF", "rCloseMoveFile, took " + (System.currentTimeMillis() - ((VideoRecorder) this.target).startTime) + "ms");
                                } catch (Throwable closeError) {
                                    try {
                                        RecorderCallback errorCallback = ((VideoRecorder) this.target).callback;
                                        if (errorCallback != null) {
                                            RecordingListener listener = errorCallback.listener;
                                            if (listener != null) {
                                                RecordService.getInstance().recordException(closeError);
                                                String message = closeError.getMessage();
                                                listener.flag = true;
                                            }
                                        }
                                    } catch (Throwable reportError) {
                                        ((VideoRecorder) this.target).running = false;
                                        throw reportError;
                                    }
                                }
                                ((VideoRecorder) this.target).running = false;
                            }
                        } else {
                            try {
                                FrameData frame = request.frame;
                                // The frame's bytes are replaced in place by the converted buffer,
                                // computed from the recorder's width, height and rotation. Any
                                // other holder of this FrameData sees the converted data
                                // afterwards.
                                frame.data = VideoRecorder.convertFrame(((VideoRecorder) this.target).width, (byte[]) frame.data, ((VideoRecorder) this.target).height, ((VideoRecorder) this.target).rotation);
                                VideoRecorder frameRecorder = (VideoRecorder) this.target;
                                VideoRecorder.encodeFrame(frameRecorder, frameRecorder.frameIndex, request.frame);
                                ((VideoRecorder) this.target).frameIndex++;
                            } catch (Exception frameError) {
                                RecorderCallback frameCallback = ((VideoRecorder) this.target).callback;
                                if (frameCallback != null) {
                                    RecordingListener listener = frameCallback.listener;
                                    if (listener != null) {
                                        RecordService.getInstance().recordException(frameError);
                                        String message = frameError.getMessage();
                                        listener.flag = true;
                                    }
                                }
                            }
                        }
                    } else {
                        ((VideoRecorder) this.target).startTime = System.currentTimeMillis();
                        ((VideoRecorder) this.target).outputFile = new File(request.destination.getPath());
                        VideoRecorder startingRecorder = (VideoRecorder) this.target;
                        try {
                            MediaCodecInfo codecInfo = VideoRecorder.findEncoder();
                            // With no suitable encoder only an error is logged. Encoder and muxer
                            // stay unset and the loop keeps taking requests.
                            if (codecInfo == null) {
                                Log.e("DTF", "Unable to find an appropriate codec for video/avc");
                            } else {
                                Log.d("DTF", "found codec: " + codecInfo.getName());
                                Log.d("DTF", "found colorFormat: " + "COLOR_FormatYUV420SemiPlanar");
                                int rotation = startingRecorder.rotation;
                                // For rotation 90 or 270 width and height are swapped. For
                                // example, a 640x480 recorder with rotation 90 gets a 480x640
                                // format, while rotation 0 or 180 keeps 640x480.
                                MediaFormat videoFormat = (rotation == 90 || rotation == 270) ? MediaFormat.createVideoFormat("video/avc", startingRecorder.height, startingRecorder.width) : MediaFormat.createVideoFormat("video/avc", startingRecorder.width, startingRecorder.height);
                                videoFormat.setInteger("color-format", 21);
                                // Fixed encoder settings: 3000000 bits per second, 30 frames per
                                // second and a key-frame interval of 10, which MediaFormat counts
                                // in seconds.
                                videoFormat.setInteger("bitrate", 3000000);
                                videoFormat.setInteger("frame-rate", 30);
                                videoFormat.setInteger("i-frame-interval", 10);
                                Log.d("DTF", "format: " + videoFormat);
                                startingRecorder.encoder = MediaCodec.createByCodecName(codecInfo.getName());
                                startingRecorder.encoder.configure(videoFormat, null, null, 1);
                                startingRecorder.encoder.start();
                                String absolutePath = startingRecorder.outputFile.getAbsolutePath();
                                // The muxer is only built here. This branch neither starts it nor
                                // sets muxerStarted.
                                startingRecorder.muxer = new MediaMuxer(absolutePath, 0);
                            }
                        } catch (Throwable startError) {
                            // A setup failure is reported, then the recorder is shut down: running
                            // and active are cleared and all queued requests are discarded, so the
                            // loop exits on its next check.
                            RecorderCallback startCallback = startingRecorder.callback;
                            if (startCallback != null) {
                                RecordingListener listener = startCallback.listener;
                                if (listener != null) {
                                    RecordService.getInstance().recordException(startError);
                                    String message = startError.getMessage();
                                    listener.flag = true;
                                }
                            }
                            startingRecorder.running = false;
                            startingRecorder.active = false;
                            startingRecorder.requests.clear();
                        }
                        ((VideoRecorder) this.target).frameIndex = 0;
                    }
                } else {
                    try {
                        // Short poll delay while idle, so an empty queue does not spin the CPU. An
                        // interrupt is swallowed and the loop simply checks again.
                        Thread.sleep(10);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                Log.d("DTF", "Finished request thread");
                return;
            }
        }
    }

    // Executor states: 1 = idle, 4 = running.
    public void drainQueue() {
        // hasSetRunning makes the state check and the runCount increment happen only on the first
        // pass of a call; later passes just poll the next task.
        boolean hasSetRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                SequentialExecutor executor = (SequentialExecutor) this.target;
                synchronized (executor.queue) {
                    if (!hasSetRunning) {
                        if (executor.state == 4) {
                            // Another worker is already draining the queue.
                            return;
                        }
                        // runCount goes up once each time a call claims the queue, not once per
                        // task run.
                        executor.runCount++;
                        executor.state = 4;
                        hasSetRunning = true;
                    }
                    // Polling and the switch back to state 1 happen in the same lock hold. A task
                    // enqueued under this lock is therefore either picked up by this loop or finds
                    // the executor already idle.
                    this.payload = (Runnable) executor.queue.poll();
                    if (this.payload == null) {
                        executor.state = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag before each task, so one task's interrupt
                // does not reach the next. The flags are ORed together and restored once on exit.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged with the task and the loop goes on to the next
                    // one. Errors are not caught here and propagate to runAndRecover.
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
                } finally {
                    // payload is cleared even when the task throws, so toString stops naming a
                    // task that has finished.
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                // Restores an interrupt seen during any task for the thread's owner, after the
                // executor has been released.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object continuationResult;
        Task nextTask;
        Task successTask;
        // Default for kind 22. If the content of command 12318 is not a number, the callback is
        // told 0.
        int notificationSwitch = 0;
        switch (this.kind) {
            case 0:
                TriggerUriTask triggerTask = (TriggerUriTask) this.target;
                ReportCallback reportCallback = (ReportCallback) this.payload;
                try {
                    // The d_2.g call is the only step that routes to onFailure. An
                    // ExecutionException is unwrapped to its cause first, other throwables are
                    // passed on as they are, and only a normal return continues below.
                    d_2.g(reportCallback);
                } catch (ExecutionException e) {
                    triggerTask.onFailure(e.getCause());
                    return;
                } catch (Throwable throwable) {
                    triggerTask.onFailure(throwable);
                    return;
                }
                MeasurementClient measurementClient = (MeasurementClient) triggerTask.client;
                // Both worker-thread checks run before any client state changes.
                measurementClient.checkOnWorkerThread();
                triggerTask.checkOnWorkerThread();
                // On success, registering is cleared and retryCount set to 1. The trigger is then
                // logged and the next trigger is registered, so registrations proceed one after
                // another.
                measurementClient.registering = false;
                measurementClient.retryCount = 1;
                MeasurementLogger measurementLogger = ((AppMeasurement) measurementClient.service).logger;
                AppMeasurement.checkInitialized(measurementLogger);
                measurementLogger.verbose.log(((zzoh) triggerTask.trigger).a, "Successfully registered trigger URI");
                measurementClient.registerNextTrigger();
                return;
            case 1:
                ContinuationListener continuationListener = (ContinuationListener) this.target;
                Task completedTask = (Task) this.payload;
                // When completedTask.i() is true, the result is marked canceled and the
                // continuation is never invoked.
                if (completedTask.i()) {
                    continuationListener.result.setCanceled();
                    return;
                }
                try {
                    continuationResult = continuationListener.continuation.then(completedTask);
                } catch (TaskExecutionException e) {
                    // A TaskExecutionException is unwrapped when its cause is an Exception, so the
                    // result carries the original failure. Any other cause keeps the wrapper,
                    // because setException is given an Exception.
                    if (!(e.getCause() instanceof Exception)) {
                        continuationListener.result.setException(e);
                        return;
                    } else {
                        continuationListener.result.setException((Exception) e.getCause());
                        return;
                    }
                } catch (Exception e) {
                    continuationListener.result.setException(e);
                    return;
                }
                continuationListener.result.setResult(continuationResult);
                return;
            case 2:
                ContinuationListener chainListener = (ContinuationListener) this.target;
                try {
                    // The continuation returns a Task. Its outcome is forwarded through
                    // chainListener, not through result directly.
                    nextTask = (Task) chainListener.continuation.then((Task) this.payload);
                } catch (TaskExecutionException e) {
                    if (!(e.getCause() instanceof Exception)) {
                        chainListener.result.setException(e);
                        return;
                    } else {
                        chainListener.result.setException((Exception) e.getCause());
                        return;
                    }
                } catch (Exception e) {
                    chainListener.result.setException(e);
                    return;
                }
                if (nextTask == null) {
                    // A null Task is treated as a failure of the chain, using the same message as
                    // case 6.
                    chainListener.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                ExecutorHolder executorHolder = ExecutorProvider.immediate;
                // chainListener is passed with the immediate executor to e, c and a of the
                // returned task, in that order.
                nextTask.e(executorHolder, chainListener);
                nextTask.c(executorHolder, chainListener);
                nextTask.a(executorHolder, chainListener);
                return;
            case 3:
                TaskCallback completeCallback = (TaskCallback) this.target;
                Task completeTask = (Task) this.payload;
                // The listener is read and invoked while holding owner's lock, so other code
                // synchronizing on owner waits while the callback runs. A null listener makes the
                // call a no-op.
                synchronized (completeCallback.owner) {
                    OnCompleteListener onCompleteListener = (OnCompleteListener) completeCallback.listener;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete(completeTask);
                        return;
                    }
                    return;
                }
            case 4:
                TaskCallback failureCallback = (TaskCallback) this.target;
                Task failedTask = (Task) this.payload;
                synchronized (failureCallback.owner) {
                    ResultHandler resultHandler = (ResultHandler) failureCallback.listener;
                    if (resultHandler != null) {
                        Exception exception = failedTask.getException();
                        // A failure callback requires the task to carry an exception; a null one
                        // fails this check instead of being passed to onFailure.
                        Preconditions.checkNotNull(exception);
                        resultHandler.onFailure(exception);
                        return;
                    }
                    return;
                }
            case 5:
                TaskCallback successCallback = (TaskCallback) this.target;
                Task succeededTask = (Task) this.payload;
                synchronized (successCallback.owner) {
                    SuccessListener successListener = (SuccessListener) successCallback.listener;
                    if (successListener != null) {
                        // getResult is read here, so this branch relies on being run only for a
                        // task that succeeded.
                        successListener.onSuccess(succeededTask.getResult());
                        return;
                    }
                    return;
                }
            case 6:
                TaskCallback continuationCallback = (TaskCallback) this.target;
                Task sourceTask = (Task) this.payload;
                try {
                    // owner here is the continuation itself, not a lock as in kinds 3 to 5. It
                    // receives the source task's result rather than the task.
                    successTask = ((ResultContinuation) continuationCallback.owner).then(sourceTask.getResult());
                } catch (TaskExecutionException e) {
                    if (!(e.getCause() instanceof Exception)) {
                        continuationCallback.onFailure(e);
                        return;
                    } else {
                        continuationCallback.onFailure((Exception) e.getCause());
                        return;
                    }
                } catch (CancellationException e) {
                    continuationCallback.onCanceled();
                    return;
                } catch (Exception e) {
                    continuationCallback.onFailure(e);
                    return;
                }
                // Null from the continuation fails the callback. Otherwise the callback is passed
                // to e, c and a of the new task with the immediate executor.
                if (successTask == null) {
                    continuationCallback.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                ExecutorHolder successExecutor = ExecutorProvider.immediate;
                successTask.e(successExecutor, continuationCallback);
                successTask.c(successExecutor, continuationCallback);
                successTask.a(successExecutor, continuationCallback);
                return;
            case 7:
                CompletionTask completionTask = (CompletionTask) this.payload;
                try {
                    // The Callable runs on whatever thread executes this runnable, and its return
                    // value completes the task.
                    completionTask.setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    completionTask.setException(e);
                    return;
                } catch (Throwable throwable) {
                    // Errors and other throwables are wrapped in RuntimeException, so the task is
                    // always completed with an Exception and this thread does not die.
                    completionTask.setException(new RuntimeException(throwable));
                    return;
                }
            case 8:
                Context context = (Context) this.payload;
                DispatchCallback dispatchCallback = SettingsHolder.callback;
                SharedPreferences preferences = dispatchCallback.getPreferences();
                // Once a successful creation has been stored, later runs return at once. If no
                // preferences are available, creation is attempted on every run.
                if (preferences != null && preferences.getBoolean("hasDefaultChannelCreated", false)) {
                    return;
                }
                // String resource with the default notification channel name.
                String channelName = context.getString(2131886791);
                // The fallback name applies when the resource string is empty or null.
                if (TextUtils.isEmpty(channelName)) {
                    channelName = "System Default Channel";
                }
                boolean created = ChannelCreator.createChannel((ChannelCreator) this.target, context, channelName);
                SharedPreferences updatedPreferences = dispatchCallback.getPreferences();
                if (updatedPreferences != null) {
                    // The actual outcome is stored, so a failed creation (false) is tried again on
                    // the next run. commit writes synchronously before returning.
                    updatedPreferences.edit().putBoolean("hasDefaultChannelCreated", created).commit();
                    return;
                }
                return;
            case 9:
                WorkerThreadFactory threadFactory = (WorkerThreadFactory) this.target;
                if (threadFactory.preventNetwork) {
                    // With preventNetwork set, this thread gets a StrictMode policy under which
                    // any network access made from it kills the process.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable throwable) {
                    // Throwables from the task are swallowed so the pool thread survives. They are
                    // logged only when the GlideExecutor tag is loggable at that level.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                        return;
                    }
                    return;
                }
            case 10:
                com.android.billingclient.api.b billingClient = (com.android.billingclient.api.b) this.payload;
                // When the field checked on the client is non-null, target is forwarded together
                // with a null second argument. Otherwise only a message is logged under the
                // BillingClient tag.
                if ((io.sentry.hints.i_2) billingClient.j.c != null) {
                    io.sentry.hints.i_2.u((com.android.billingclient.api.f) this.target, null);
                } else {
                    com.google.android.gms.internal.play_billing.t_2.h("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            case 11:
                Future pendingFuture = (Future) this.payload;
                // Timeout guard for an async task. A future that has already finished or been
                // cancelled is left alone.
                if (pendingFuture.isDone() || pendingFuture.isCancelled()) {
                    return;
                }
                Runnable timeoutCallback = (Runnable) this.target;
                // The pending future is cancelled with interruption before the message is logged
                // and the optional callback runs; a null callback just ends the branch.
                pendingFuture.cancel(true);
                com.google.android.gms.internal.play_billing.t_2.h("BillingClient", "Async task is taking too long, cancel it!");
                if (timeoutCallback != null) {
                    timeoutCallback.run();
                    return;
                }
                return;
            case 12:
                com.android.billingclient.api.b purchaseClient = (com.android.billingclient.api.b) this.payload;
                com.android.billingclient.api.i_2 detailsListener = (com.android.billingclient.api.i_2) this.target;
                com.android.billingclient.api.f billingResult = v_2.i;
                // The same billing result is first passed to the client's X together with 24 and
                // 7, then delivered to the listener.
                purchaseClient.X(24, 7, billingResult);
                Object defaultHolder = io.sentry.internal.debugmeta.c_2.c;
                p_2 listFactory = r_2.b;
                com.google.android.gms.internal.play_billing.v_2 emptyList = com.google.android.gms.internal.play_billing.v_2.e;
                // The listener receives the fixed billing result and an object built from two
                // references to the same empty list.
                detailsListener.b(billingResult, new io.sentry.internal.debugmeta.c_2(emptyList, emptyList));
                return;
            case 13:
                AlertListener alertListener = (AlertListener) this.payload;
                com.android.billingclient.api.f setupResult = (com.android.billingclient.api.f) this.target;
                // Any throwable from the setup-finished listener is caught and logged, so it does
                // not escape into the thread running this branch.
                try {
                    ((com.android.billingclient.api.b) alertListener.client).E.b(setupResult);
                    return;
                } catch (Throwable throwable) {
                    com.google.android.gms.internal.play_billing.t_2.i("BillingClient", "Exception calling onBillingSetupFinished.", throwable);
                    return;
                }
            case 14:
                LiveSvr liveSvr = (LiveSvr) this.target;
                // payload is the token string handed to renewToken. Nothing happens when there is
                // no live manager.
                if (LiveSvr.getLiveManager2(liveSvr) != null) {
                    LiveSvr.getLiveManager2(liveSvr).renewToken((String) this.payload);
                    return;
                }
                return;
            case 15:
                // Posted by kind 16, whose own instance is the target here, so the view is reached
                // through target.target. This branch runs on the view's main handler.
                VideoSurfaceView surfaceView = (VideoSurfaceView) ((MultiTaskRunnable) this.target).target;
                MediaMetadataRetriever loadedRetriever = (MediaMetadataRetriever) this.payload;
                Handler handler = VideoSurfaceView.sharedHandler;
                surfaceView.onMetadataReady(loadedRetriever);
                return;
            case 16:
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // Kind 16: the retriever opens the payload path with an empty header map on the
                // calling thread. Then kind 15 is posted so the view receives the retriever on its
                // main handler.
                retriever.setDataSource((String) this.payload, new HashMap());
                ((VideoSurfaceView) this.target).mainHandler.post(new MultiTaskRunnable(15, this, retriever, false));
                return;
            case 17:
                Logger2.info("Insight", "Insight init");
                ReportConfigBuilder reportConfigBuilder = (ReportConfigBuilder) this.payload;
                Application application = reportConfigBuilder.context;
                // The application is stored and a lifecycle listener registered only on the first
                // init, so repeated init adds no duplicate callbacks. Reporter configuration,
                // app_id and a fresh InsightStatManager on the target are applied on every run.
                if (AppGlobals.application == null) {
                    AppGlobals.application = application;
                    application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(1));
                }
                InsightReporter reporter = InsightRegistry.reporter;
                reporter.configure(reportConfigBuilder);
                String appId = reportConfigBuilder.appId;
                ((ConcurrentHashMap) reporter.commonParams).put("app_id", appId);
                ((DeviceHelper) this.target).statManager = new InsightStatManager(reportConfigBuilder);
                return;
            case 18:
                MessengerClient messengerClient = (MessengerClient) this.payload;
                IBinder binder = (IBinder) this.target;
                // All of the connection handling holds the client's lock, so state cannot change
                // under it between the checks and the state update.
                synchronized (messengerClient) {
                    if (binder == null) {
                        messengerClient.fail("Null service connection");
                        return;
                    }
                    try {
                        // A null binder or a RemoteException while wrapping it fails the client
                        // with a message and leaves state unchanged.
                        messengerClient.messenger = new Config2(binder);
                    } catch (RemoteException e) {
                        messengerClient.fail(e.getMessage());
                        return;
                    }
                    // State becomes 2 only after a messenger exists. A MessengerTask of kind 0 is
                    // then scheduled on the IPC executor.
                    messengerClient.state = 2;
                    ((ScheduledExecutorService) messengerClient.ipcClient.executor).execute(new MessengerTask(messengerClient, 0));
                    return;
                }
            case 19:
                timeoutRequest();
                return;
            case 20:
                DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
                // Settling goes on frame by frame: the runnable re-posts itself while the drag
                // helper keeps settling and stops when settling ends or there is no helper.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    return;
                }
                View settlingView = (View) this.payload;
                WeakHashMap animatorMap = ViewHelper.animatorMap;
                settlingView.postOnAnimation(this);
                return;
            case 21:
                runAndRecover();
                return;
            case 22:
                CommandMessage commandMessage = (CommandMessage) this.payload;
                PushService pushService = PushServiceHolder.instance;
                // Message, push service and callback are checked in that order. The first one
                // missing is logged and ends the branch.
                if (commandMessage == null) {
                    CommonUtils.logError("message is null , please check param of parseCommandMessage(2)");
                    return;
                }
                if (pushService == null) {
                    CommonUtils.logError("pushService is null , please check param of parseCommandMessage(2)");
                    return;
                }
                ICallBackResultService pushCallback = pushService.pushCallback;
                if (pushCallback == null) {
                    CommonUtils.logError("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
                    return;
                }
                // Dispatch by command code: 12287 goes to onError, 12298 to onSetPushTime, 12306
                // to onGetPushStatus, 12309 to onGetNotificationStatus, 12289 to onRegister and
                // 12290 to onUnRegister. 12316 and 12317 go to the set-notification callback,
                // 12318 to the get-notification callback, and any other code is ignored.
                int command = commandMessage.command;
                if (command != 12287) {
                    if (command != 12298) {
                        if (command != 12306) {
                            if (command != 12309) {
                                if (command != 12289) {
                                    if (command != 12290) {
                                        switch (command) {
                                            case 12316:
                                            case 12317:
                                                ISetAppNotificationCallBackService setCallback = pushService.setNotificationCallback;
                                                if (setCallback != null) {
                                                    setCallback.onSetAppNotificationSwitch(commandMessage.responseCode);
                                                    return;
                                                }
                                                return;
                                            case 12318:
                                                String switchValue = commandMessage.content;
                                                try {
                                                    // Content that is not a number is ignored, leaving
                                                    // notificationSwitch at 0.
                                                    notificationSwitch = Integer.parseInt(switchValue);
                                                } catch (Exception ignored) {
                                                }
                                                IGetAppNotificationCallBackService getCallback = pushService.getNotificationCallback;
                                                if (getCallback != null) {
                                                    getCallback.onGetAppNotificationSwitch(commandMessage.responseCode, notificationSwitch);
                                                    return;
                                                }
                                                return;
                                            default:
                                                return;
                                        }
                                    }
                                    // Unregistration passes on the response code together with
                                    // both package names from the message.
                                    pushCallback.onUnRegister(commandMessage.responseCode, commandMessage.packageName, commandMessage.miniPackageName);
                                    return;
                                }
                                int responseCode = commandMessage.responseCode;
                                // The register id is kept only when responseCode is 0, but
                                // onRegister is called whatever the code is.
                                if (responseCode == 0) {
                                    pushService.registerId = commandMessage.content;
                                }
                                pushCallback.onRegister(responseCode, commandMessage.content, commandMessage.packageName, commandMessage.miniPackageName);
                                return;
                            }
                            // Status content is parsed with NumberParser rather than
                            // Integer.parseInt.
                            pushCallback.onGetNotificationStatus(commandMessage.responseCode, NumberParser.parseInt(commandMessage.content));
                            return;
                        }
                        pushCallback.onGetPushStatus(commandMessage.responseCode, NumberParser.parseInt(commandMessage.content));
                        return;
                    }
                    pushCallback.onSetPushTime(commandMessage.responseCode, commandMessage.content);
                    return;
                }
                pushCallback.onError(commandMessage.responseCode, commandMessage.content, commandMessage.packageName, commandMessage.miniPackageName);
                return;
            case 23:
                // Waits until the shrink animation of the hole view has finished.
                while (((EllipseHoleView) this.payload).animating) {
                }
                // After the wait ends, the follow-up work is moved onto the activity's UI thread
                // as ToygerUiTask kind 4.
                ToygerActivity toygerActivity = (ToygerActivity) this.target;
                toygerActivity.runOnUiThread(new ToygerUiTask(toygerActivity, 4));
                return;
            case 24:
                processRequests();
                return;
            case 25:
                TaskDispatcher dispatcher = (TaskDispatcher) this.payload;
                ((ResumableContinuation) this.target).resumeOn(dispatcher, Unit.INSTANCE);
                return;
            case 26:
                RecreationTracker recreationTracker = (RecreationTracker) this.payload;
                // Records target as the tracker's recreatingToken.
                recreationTracker.recreatingToken = this.target;
                return;
            case 27:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationTracker) this.target);
                return;
            case 28:
                Object token = this.target;
                Object activityThread = this.payload;
                try {
                    // The stop method that takes a reason string is tried first. The two-argument
                    // variant is used when that method is not available.
                    Method method = RecreatorMethods.performStopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreatorMethods.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are dropped silently, and throwables
                    // that are not runtime exceptions, such as reflection failures, are logged.
                    if (e.getClass() != RuntimeException.class) {
                        return;
                    }
                    if (e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    return;
                }
            default:
                EllipseHoleView holeView = ((ToygerActivity) this.target).holeView;
                androidx.appcompat.widget.b shrinkListener = (androidx.appcompat.widget.b) this.payload;
                // animating is raised before the animator starts, and kind 23 waits for it to drop
                // again.
                holeView.animating = true;
                // The target size is 45 percent of the view's current size. For example, a
                // 1000x800 view animates widthAttr to 450 and heightAttr to 360 over 1000 ms.
                float width = holeView.getWidth() * 0.45f;
                float height = holeView.getHeight() * 0.45f;
                Log.d("EllipseHoleView", "animateShrinkEllipsevWidthAttr:" + width + "  vHeightAttr" + height + "  widthAttr:" + holeView.widthAttr + "  heightAttr:" + holeView.heightAttr);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(holeView, PropertyValuesHolder.ofFloat("widthAttr", holeView.widthAttr, width), PropertyValuesHolder.ofFloat("heightAttr", holeView.heightAttr, height));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // ShrinkEndListener is added before shrinkListener, so it is notified first of
                // each animator event.
                animator.addListener(new ShrinkEndListener(holeView, shrinkListener));
                animator.addListener(shrinkListener);
                animator.setDuration(1000L);
                animator.start();
                return;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 0:
                // For kind 0, builds a description through DeviceHelper and MultiHelper that names
                // this class and holds the trigger task.
                DeviceHelper deviceHelper = new DeviceHelper(MultiTaskRunnable.class.getSimpleName(), 13);
                TriggerUriTask triggerTask = (TriggerUriTask) this.target;
                MultiHelper multiHelper = new MultiHelper(2, (char) 0);
                ((MultiHelper) deviceHelper.last).holder = multiHelper;
                deviceHelper.last = multiHelper;
                multiHelper.state = triggerTask;
                return deviceHelper.toString();
            case 21:
                Runnable runnable = (Runnable) this.payload;
                // While drainQueue is running a task, payload holds it and it is reported here.
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                int state = ((SequentialExecutor) this.target).state;
                // Maps executor state to a name: 1 is IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING; any
                // other value prints "null".
                builder.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Same fields as the four-argument constructor, but without the unused boolean and with kind
     * as the middle argument.
     */
    public MultiTaskRunnable(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kind 21 worker for a SequentialExecutor. payload starts as null and is set only while
     * drainQueue is running a task.
     */
    public MultiTaskRunnable(SequentialExecutor executor) {
        this.kind = 21;
        this.target = executor;
    }

    /**
     * Kind 20 settle runnable; the boolean is never stored, and the view in payload is the one it
     * re-posts itself on.
     */
    public MultiTaskRunnable(SwipeDismissBehavior behavior, View view, boolean marker) {
        this.kind = 20;
        this.target = behavior;
        this.payload = view;
    }
}
