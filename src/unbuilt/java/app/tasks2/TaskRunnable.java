/*
 * TaskRunnable is a tagged Runnable: the constructor stores an int taskId and an Object payload,
 * and run() switches on taskId and casts payload to the type that branch expects, so a tag paired
 * with the wrong payload type fails with a ClassCastException. Its branches are unrelated small
 * jobs: releasing a network call, finishing an identity check by queuing captured media for
 * upload, delegating a constraint-tracked worker, reporting audio player progress, moving a user's
 * temp data aside, starting speech recognition, several measurement lifecycle steps, replaying
 * stored stats events and force-releasing a wake lock. Tags 0 to 27 have branches, and every other
 * value falls through to the wake-lock branch. initBackgroundTrigger registers activity lifecycle
 * callbacks at most once, handing them a tag-15 instance that holds the Application.
 */
package app.tasks2;

import app.tracking.PlayerHolder;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.alibaba.mtl.appmonitor.model.UTDimensionValueSet;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzw;
import com.google.firebase.messaging.i_2;
import com.google.firebase.messaging.w_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.alrodor.identity.platform.FinalVerifyActivity;
import com.alrodor.identity.platform.R;
import com.alrodor.identity.platform.config.OSSConfig;
import com.alrodor.identity.platform.log.RecordLevel;
import com.alrodor.identity.platform.log.RecordService;

import liveevent.LiveEventHandler;

import workruntime.FailureResult;
import workruntime.WorkerCreator;

import workimpl.WorkController;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import report.CrashReportBuilder;

import checks.Preconditions;

import calls.ActiveCall;

import okhttp3.Response;

import org.json.JSONObject;

import scheduler.ScheduledJob;

import app.identity.IdentityState;
import app.identity.DeviceVerifyCallback;

import tech.sud.gip.asr.base.utils.ByteArrayBlockingQueue;
import tech.sud.gip.core.model.VolcCfg;
import tech.sud.gip.logger.SudLogger;
import tech.sud.logger.LogUtils;

import unnamed.StringFormatter;

import upload.IsEnabledMessage;

import app.flags3.ActivityMonitor;
import app.flags3.BackgroundTransition;
import app.flags3.CancellableTask;
import app.flags3.ClientContext;
import app.flags3.ConnectorTask;
import app.flags3.DelayedTask;
import app.flags3.EventConverter;
import app.flags3.Flag;
import app.flags3.MeasurementConfig;
import app.flags3.MeasurementFlags;
import app.flags3.MeasurementHub;
import app.flags3.MeasurementLogger;
import app.flags3.MeasurementPrefs;
import app.flags3.MeasurementUtils;
import app.flags3.MeasurementWorker;
import app.flags3.RegistrarTask;
import app.flags3.ReportComponent;
import app.flags3.ServiceBinding;
import app.flags3.ServiceConnector;
import app.flags3.ServiceTask;
import app.flags3.TriggerFetcher;
import app.flags3.TriggerRegistrar;
import app.flags3.UploadController;
import app.flags3.UploadDatabase;
import app.flags3.UploadScheduler;
import app.flags3.UploadState;

import app.task.OaidUpdateTask;
import app.task.StartupTask;
import app.measurement.task.ActionRunnable;
import app.media.PositionTracker;
import app.core4.AbstractTelemetryMetric;
import app.core4.TelemetryDataType;
import apm.cast.TaggedLogger;
import app.dispatch5.DispatchingHandler;
import action.ActionListener;
import net.cymera.Logger2;
import playback.LogPaths;
import common.Formatter;
import dialog.DialogListener;
import pool.InstanceFactory;
import workruntime.SqliteEventStore;

public final class TaskRunnable implements Runnable {
    /**
     * Guards initBackgroundTrigger. It is set only after the lifecycle callbacks are registered,
     * so a later call does nothing once registration has succeeded.
     */
    public static boolean initialized;
    /**
     * Selects the branch run() executes. It is final, so one instance always performs the same job
     * however many times it is posted.
     */
    public final int taskId;
    /**
     * The object the selected branch acts on. Its runtime type must match the cast in that branch,
     * and most branches dereference it at once, so it must be non-null before run() is called.
     */
    public Object payload;

    /**
     * Builds a tag-15 task with no payload. Branch 15 calls a method on the payload cast to
     * Application, so the caller must assign payload before the task runs, as
     * initBackgroundTrigger does.
     */
    public TaskRunnable() {
        this.taskId = 15;
    }

    /**
     * General form used by callers that pick the tag themselves. Nothing checks the data against
     * the type that the tag's branch expects.
     */
    public TaskRunnable(int type, Object data) {
        this.taskId = type;
        this.payload = data;
    }

    /**
     * Builds a tag-16 task that stores the scheduler, so that running it makes the scheduler's
     * controller process its queue.
     */
    public TaskRunnable(UploadScheduler agent, boolean param) {
        this.taskId = 16;
        this.payload = agent;
    }

    /**
     * Builds a tag-20 task that stores the controller. Running it performs the controller's full
     * component setup, stale-data cleanup and first queue pass.
     */
    public TaskRunnable(UploadController controller, uploadsetup.UploadSetup mgr) {
        this.taskId = 20;
        this.payload = controller;
    }

    /**
     * Installs the lifecycle hook once per process. Repeated calls return immediately because the
     * static flag is already true.
     */
    public static void initBackgroundTrigger(Application app) {
        if (!initialized) {
            Logger2.log("BackgroundTrigger", "init BackgroundTrigger");
            app.getApplicationContext();

            Logger2.log("BackgroundTrigger", "[checkRuningProcess]:", "");
            String currentProcName = "";
            TextUtils.isEmpty(currentProcName);

            // The tag-15 instance carries the Application, so its run() can log a background check
            // with that context available.
            TaskRunnable checkEvent = new TaskRunnable();
            checkEvent.payload = app;
            // The bridge object keeps checkEvent in its b_3 field and is registered through the
            // Application's registerActivityLifecycleCallbacks method.
            i_2 bridge = new i_2(2);
            bridge.b_3 = checkEvent;
            app.registerActivityLifecycleCallbacks(bridge);
            // The flag is set last, so if registration throws, it stays false and a later call
            // tries again.
            initialized = true;
        }
    }

    @Override
    public final void run() {
        // Each case ends with return, a throw or an endless loop, and none falls into the next
        // case. Case 10 leaves the switch with break only from its exception path.
        switch (taskId) {
            case 0: {
                // Iterates by index up to the size captured first. Handlers appended during the
                // loop are not visited, and a list that shrinks mid-loop makes get(i) throw. Each
                // handler's bus receives code 3 together with that handler.
                ArrayList<LiveEventHandler> observers = (ArrayList<LiveEventHandler>) payload;
                int size = observers.size();
                for (int i = 0; i < size; i++) {
                    LiveEventHandler w = observers.get(i);
                    w.bus.dispatch(w, 3, null);
                }
                return;
            }
            case 1: {
                network.ConnectionHolder h2 = (network.ConnectionHolder) payload;
                // The teardown holds the holder's monitor, so other code synchronized on the same
                // holder never sees a call that is half cleared.
                synchronized (h2) {
                    if (h2.call != null) {
                        ActiveCall call = h2.call;
                        // The callback is cleared before the response is closed, so nothing is
                        // delivered to it while the call is torn down.
                        call.callback = null;

                        Response r = (Response) call.response;
                        if (r != null) {
                            // Closing the response releases its resources. A call that never
                            // received a response skips this step and only has the field cleared.
                            r.close();
                        }
                        call.response = null;

                        Objects.toString(h2.call);
                        int bVar = h2.options.id;
                    }
                    // The call reference is cleared whether or not a call was present, so the
                    // holder always ends this branch with no active call.
                    h2.call = null;
                }
                return;
            }
            case 2: {
                ((ScheduledJob) payload).runJob();
                return;
            }
            case 3: {
                // Stores a new Timer in j only while field i is still null. Once i has been set,
                // running this task changes nothing.
                AppStartTrace appStartTrace = (AppStartTrace) payload;

                if (appStartTrace.i == null) {
                    appStartTrace.j = new Timer();
                }
                return;
            }
            case 4: {
                // Last step of identity verification. Known product codes finish at once; any
                // other code first needs the upload configuration and then uploads the captured
                // images and videos before the callback continues.
                FinalVerifyActivity final_verify = (FinalVerifyActivity) payload;
                FrameLayout lottie_layout = (FrameLayout) final_verify.findViewById(R.id.lottie_layout);
                if (lottie_layout != null) {
                    // Reveals the animation container if the layout has one, so the user sees
                    // progress while the upload runs.
                    lottie_layout.setVisibility(View.VISIBLE);
                }

                IdentityState instance = IdentityState.getInstance();
                // The product code is read from the shared IdentityState field languageCode, and
                // the checks below depend on that field alone.
                String productCode = instance.languageCode;
                if (productCode == null) {
                    // A missing code ends verification with a parameter error, and no upload is
                    // attempted.
                    FinalVerifyActivity.finishVerify(final_verify, "CODE_PRODUCT_CODE_PARAM_EXCEPTION");
                } else {
                    if ("ID_NFC".equals(productCode)) {
                        // The NFC and OCR products end with success here and never reach the
                        // upload path.
                        FinalVerifyActivity.finishVerify(final_verify, "CODE_VERIFY_SUCCESS");
                    } else if ("ID_OCR".equals(productCode)) {
                        FinalVerifyActivity.finishVerify(final_verify, "CODE_VERIFY_SUCCESS");
                    } else {
                        OSSConfig ossConfig = IdentityState.getInstance().ossConfig;
                        // Without upload configuration the error is only recorded. finishVerify is
                        // not called on this path, so the activity stays open.
                        if (ossConfig == null) {
                            RecordService.getInstance().recordEvent(
                                    RecordLevel.LOG_ERROR,
                                    "finalStartVerify",
                                    "status", "error",
                                    "errMsg", "ossConfig is null."
                            );
                        } else {
                            String fileFormat;
                            IsEnabledMessage uploader = IsEnabledMessage.INSTANCE;
                            // The shared uploader is reset first, so files queued for an earlier
                            // attempt are not sent again with this one.
                            uploader.reset();

                            LogPaths.record(12, null);
                            LogPaths.record(12, null);

                            // Each image is queued only if its bitmap exists and its stored object
                            // name is still empty. On a retry, an image already given a name is
                            // not uploaded a second time.
                            if (IdentityState.getInstance().ocrBitmap != null && TextUtils.isEmpty(IdentityState.getInstance().ossFrontUrl)) {
                                String fileName = CrashReportBuilder.buildFileName(ossConfig.FileNamePrefix, "face", "jpeg");
                                uploader.addFile(ossConfig.BucketName, fileName, 3,
                                        CrashReportBuilder.toBytes(IdentityState.getInstance().ocrBitmap));
                                // The generated object name is written back into the same
                                // IdentityState field that the condition above checks, which is
                                // what marks this image as handled.
                                IdentityState.getInstance().ossFrontUrl = fileName;
                            }

                            LogPaths.record(12, null);

                            if (IdentityState.getInstance().livenessBitmap != null && TextUtils.isEmpty(IdentityState.getInstance().ossBackUrl)) {
                                String fileName = CrashReportBuilder.buildFileName(ossConfig.FileNamePrefix, "farFace", "jpeg");
                                uploader.addFile(ossConfig.BucketName, fileName, 8,
                                        CrashReportBuilder.toBytes(IdentityState.getInstance().livenessBitmap));
                                IdentityState.getInstance().ossBackUrl = fileName;
                            }

                            LogPaths.record(12, null);

                            if (IdentityState.getInstance().resultBitmap != null && TextUtils.isEmpty(IdentityState.getInstance().ossVideoUrl)) {
                                String fileName = CrashReportBuilder.buildFileName(ossConfig.FileNamePrefix, "nearFace", "jpeg");
                                uploader.addFile(ossConfig.BucketName, fileName, 9,
                                        CrashReportBuilder.toBytes(IdentityState.getInstance().resultBitmap));
                                IdentityState.getInstance().ossVideoUrl = fileName;
                            }

                            if (IdentityState.getInstance().retryCount == 2) {
                                IdentityState.getInstance();
                                String faceUrl = IdentityState.getInstance().ossFaceUrl;
                            }

                            // Video files are read from their local paths. A path ending in ".zip"
                            // is uploaded as "zip", and any other ending, for example "/d/v.webm",
                            // is labelled "mp4".
                            if (!TextUtils.isEmpty(IdentityState.getInstance().ocrImageUrl)) {
                                String ossPath = IdentityState.getInstance().ocrImageUrl;
                                fileFormat = ossPath.endsWith(".zip") ? "zip" : "mp4";
                                String fileName = CrashReportBuilder.buildFileName(ossConfig.FileNamePrefix, "verifyvideo", fileFormat);
                                uploader.addFile(ossConfig.BucketName, fileName, 6,
                                        CrashReportBuilder.readBytes(ossPath));
                                IdentityState.getInstance().ossPortraitUrl = fileName;
                            }

                            if (!TextUtils.isEmpty(IdentityState.getInstance().photinusVideoPath)) {
                                String ossPath = IdentityState.getInstance().photinusVideoPath;
                                fileFormat = ossPath.endsWith(".zip") ? "zip" : "mp4";
                                String fileName = CrashReportBuilder.buildFileName(ossConfig.FileNamePrefix, "photinusvideo", fileFormat);
                                uploader.addFile(ossConfig.BucketName, fileName, 7,
                                        CrashReportBuilder.readBytes(ossPath));
                                IdentityState.getInstance().ossPhotinusUrl = fileName;
                            }

                            // The start time is handed to DeviceVerifyCallback, so the callback
                            // can measure the upload against it when it fires.
                            long ossUploadStartTime = System.currentTimeMillis();

                            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "OSS_UPLOAD_START");

                            // Starts the upload with the endpoint and the credentials from the
                            // configuration. The verification continues in DeviceVerifyCallback,
                            // not in this branch.
                            uploader.start(final_verify, ossConfig.OssEndPoint, ossConfig.AccessKeyId,
                                    ossConfig.AccessKeySecret, ossConfig.SecurityToken, new DeviceVerifyCallback(final_verify, ossUploadStartTime));
                        }
                    }
                }
                return;
            }
            case 5: {
                oneshot.OneShotTask task = (oneshot.OneShotTask) payload;
                // compareAndSet lets start() run only once, even if this task is posted repeatedly
                // or runs on several threads at the same time.
                if (task.started.compareAndSet(false, true)) {
                    task.start();
                }
                return;
            }
            case 6: {
                ((state.StateHolder) payload).setState(0);
                return;
            }
            case 7: {
                tech.sud.gip.asr.base.AsrHeartbeat bVar = (tech.sud.gip.asr.base.AsrHeartbeat) payload;
                // Beats, then reschedules the heartbeat's stored task 10,000 ms later. Removing
                // pending copies first leaves at most one scheduled, so repeated runs do not
                // multiply the beats.
                bVar.beat();
                Handler handler = bVar.handler;
                TaskRunnable heartbeatTask = bVar.heartbeatTask;
                handler.removeCallbacks(heartbeatTask);
                bVar.handler.postDelayed(heartbeatTask, 10000L);
                return;
            }
            case 8: {
                socket.GipWebSocket gipWorker = (socket.GipWebSocket) payload;
                SudLogger.d(gipWorker.tag, "delayGetGateTokenTask run");
                LogUtils.file("SudGIPWebSocket", "delayGetGateTokenTask run");
                // Logs the delayed run to the console logger and to the file log, then asks the
                // socket for a gate token.
                gipWorker.requestGateToken();
                return;
            }
            case 9: {
                ViewPager viewPager = (ViewPager) payload;
                // Scroll state 0 is the ViewPager idle state, and it is set before the pager's p()
                // is called.
                viewPager.setScrollState(0);
                viewPager.p();
                return;
            }
            case 10: {
                ConstraintTrackingWorker ctw = (ConstraintTrackingWorker) payload;
                // The delegate worker's class name comes from the worker's input data under the
                // ConstraintTrackingWorker argument key. A value that is not a String is treated
                // as missing.
                Object className = ctw.b_3.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String workerClassName = className instanceof String ? (String) className : null;

                if (TextUtils.isEmpty(workerClassName)) {
                    SqliteEventStore.getInstance().error(ConstraintTrackingWorker.k, "No worker to delegate to.");
                    // Every failure path sets a FailureResult on the future i, which completes
                    // this worker without running a delegate.
                    ctw.i.set(new FailureResult());
                } else {
                    Context context = ctw.a;
                    WorkerParameters params = ctw.f;

                    // The delegate is created with this worker's own context and parameters. A
                    // null result, for example from an unknown class name, fails the work.
                    ctw.j = WorkerCreator.create(context, workerClassName, params);
                    if (ctw.j == null) {
                        SqliteEventStore.getInstance().debug(ConstraintTrackingWorker.k, "No worker to delegate to.");
                        ctw.i.set(new FailureResult());
                    } else {
                        // The work spec is looked up by this worker's id. If the row is gone,
                        // constraints cannot be checked and the work fails.
                        workmodel.WorkSpecEntry workSpec = WorkController.from(ctw.a).database.workSpecs().find(ctw.b_3.a.toString());
                        if (workSpec == null) {
                            ctw.i.set(new FailureResult());
                        } else {
                            workconstraints.ConstraintsTracker tracker = new workconstraints.ConstraintsTracker(ctw.a, WorkController.from(ctw.a).taskExecutor, ctw);
                            // Tracks constraints for just this one spec, with this worker as the
                            // tracker's callback, and then asks whether all of them hold for the
                            // same id.
                            tracker.track(Collections.singletonList(workSpec));
                            if (tracker.allMet(ctw.b_3.a.toString())) {
                                SqliteEventStore.getInstance().debug(ConstraintTrackingWorker.k, StringFormatter.concat("Constraints met for delegate ", workerClassName));
                                try {
                                    // When constraints are met, the delegate's startWork future is
                                    // started, and its outcome is forwarded by ActionRunnable tag
                                    // 3 on the executor taken from b_3.c.
                                    workfutures.ResultFuture future = ctw.j.e();
                                    future.addListener(new ActionRunnable(ctw, 3, future), ctw.b_3.c);
                                } catch (Throwable th) {
                                    Throwable[] throwableArr = new Throwable[1];
                                    throwableArr[0] = th;
                                    SqliteEventStore.getInstance().debug(ConstraintTrackingWorker.k, Formatter.concat("Delegated worker ", workerClassName, " threw exception in startWork."), throwableArr);

                                    Object obj = ctw.g;
                                    // If startWork throws, the flag h is read under lock g: when
                                    // it is set the work is retried, otherwise it fails. The break
                                    // then leaves the switch.
                                    synchronized (obj) {
                                        if (!ctw.h) {
                                            ctw.i.set(new FailureResult());
                                        } else {
                                            SqliteEventStore.getInstance().debug(ConstraintTrackingWorker.k, "Constraints were unmet, Retrying.");
                                            ctw.i.set(new workruntime.RetryResult());
                                        }
                                    }
                                    break;
                                }
                            } else {
                                SqliteEventStore.getInstance().debug(ConstraintTrackingWorker.k, Formatter.concat("Constraints not met for delegate ", workerClassName, ". Requesting retry."));
                                // When constraints are not met, a RetryResult is set so the work
                                // is scheduled again later, not failed.
                                ctw.i.set(new workruntime.RetryResult());
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                audio.AudioPlayerController controller = (audio.AudioPlayerController) payload;
                long totalDuration = 0;
                try {
                    // A duration lookup that throws is printed, and 0 is reported instead.
                    totalDuration = controller.player.duration();
                } catch (Exception e) {
                    System.out.println(e.toString());
                }

                audiochannel.PlayerChannel channel = controller.channel;
                HashMap hashMap = new HashMap();
                // The cast to int wraps values above Integer.MAX_VALUE milliseconds, which is
                // about 24.8 days.
                hashMap.put("duration", (int) totalDuration);
                hashMap.put("state", channel.stateName());
                // Sends "startPlayerCompleted" with the duration and the channel's state name to
                // the player channel.
                channel.invoke("startPlayerCompleted", hashMap);
                return;
            }
            case 12: {
                // The payload here is a PlayerHolder, and the audio controller is taken from its
                // player field.
                audio.AudioPlayerController controller = (audio.AudioPlayerController) ((PlayerHolder) payload).player;
                try {
                    LogPaths player = controller.player;
                    if (player != null) {
                        // Nothing is reported while the controller has no player.
                        long currentPosition = player.currentPosition();

                        long totalDuration = controller.player.duration();
                        if (currentPosition > totalDuration) {
                            // The position is clamped to the duration. A position of 10,500 with a
                            // duration of 10,000 reports 10,000 for both.
                            currentPosition = totalDuration;
                        }
                        controller.channel.onProgress(currentPosition, totalDuration);
                    }
                } catch (Exception e) {
                    String error = "Exception: " + e.toString();
                    // Any exception is reported as error code 2. The player is then stopped and
                    // "stopPlayerCompleted" is sent, so the other side learns that playback ended.
                    controller.channel.onError(2, error);

                    controller.stopPlayer();
                    controller.channel.sendResult("stopPlayerCompleted", true, true);
                }
                return;
            }
            case 13: {
                Locale locale = Locale.US;

                storage.UserDataCleaner asrTask = (storage.UserDataCleaner) payload;
                String userId = asrTask.userId;
                long worldId = asrTask.worldId;

                // Builds two paths, both relative to the app's files directory: the user's tmp
                // directory and a data_clean_tmp directory for this user and world.
                StringBuilder sb = Formatter.newBuilder(worldId, "sud/mgp/user/", userId, "/");
                Formatter.appendAll(sb, "/data/", userId, "/");
                String tmpDir = Formatter.finish(sb, worldId, "/tmp");

                String cleanTmpDir = Formatter.newBuilder(worldId, "sud/mgp/user/", userId, "/").append("/data_clean_tmp").toString();
                // The current time is appended to the clean name, so each run moves the data to a
                // different entry and never overwrites an earlier one.
                String cleanTmpFile = cleanTmpDir + "/" + System.currentTimeMillis();

                Context context = asrTask.context;
                File appFilesDir = context.getFilesDir();
                String tmpCleanDir = new File(appFilesDir, cleanTmpDir).getAbsolutePath();
                // The parent directory is created first, so renameTo has an existing destination
                // directory.
                fileutil.FileHelper.ensureDirectory(tmpCleanDir);
                File appFilesMgp = context.getFilesDir();
                File file = new File(appFilesMgp, tmpDir);

                File asrRootDir = context.getFilesDir();
                // Renaming moves the tmp directory out of its usual path in one step. A failed
                // rename is only logged, and the background task below is still scheduled.
                if (!file.renameTo(new File(asrRootDir, cleanTmpFile))) {
                    SudLogger.e(storage.UserDataCleaner.TAG, "renameTo tmp failed");
                }

                // The remaining work runs on the cleaner's shared executor as a tag-4
                // OaidUpdateTask given the clean directory, so the calling thread does not wait
                // for it.
                storage.UserDataCleaner.EXECUTOR.execute(new OaidUpdateTask(tmpCleanDir, 4));
                return;
            }
            case 14: {
                aiagent.AiAgent aiInstance = (aiagent.AiAgent) payload;
                String language = aiInstance.language;
                // The running check and the flag update happen under the agent's monitor, so
                // concurrent starts cannot both launch a recognizer.
                synchronized (aiInstance) {
                    String format = "startASR:" + language + " " + "currentIsRunning:" + aiInstance.asrRunning;
                    LogUtils.file("AiAgentImpl", format);
                    SudLogger.d(aiInstance.tag, format);
                    if (!aiInstance.asrRunning) {
                        aiInstance.asrRunning = true;
                        VolcCfg volcCfg = null;
                        // Each link of the configuration chain is null-checked. Any missing link
                        // leaves volcCfg null, which leads to the log-only path below.
                        if (sdkcore.SdkState.configHolder != null && sdkcore.SdkState.configHolder.config != null && ((gameconfig.GameConfig) sdkcore.SdkState.configHolder.config).volcConfig != null) {
                            volcCfg = (VolcCfg) ((gameconfig.GameConfig) sdkcore.SdkState.configHolder.config).volcConfig.value;
                        }

                        if (volcCfg != null) {
                            // Recognition starts only for a language that the configuration
                            // accepts. Otherwise a message is logged and nothing starts.
                            if (volcCfg.canRecognitionLanguage(language)) {
                                if (aiInstance.asrClient != null) {
                                    // Any existing client is stopped before it is replaced, so two
                                    // clients never run together.
                                    aiInstance.asrClient.stop();
                                }
                                String str = sdkcore.SdkState.logDirectory;
                                tech.sud.gip.asr.base.AsrLogConfig aVar = new tech.sud.gip.asr.base.AsrLogConfig();
                                aVar.tag = "SudGIP " + tech.sud.gip.asr.base.AsrLogConfig.class.getSimpleName();
                                aVar.logDirectory = str;
                                aiInstance.asrClient = new asrclient.AsrClient(aVar);
                                asrclient.AsrConfig config = new asrclient.AsrConfig();
                                config.url = volcCfg.async_url;
                                config.appKey = volcCfg.app_key;
                                config.accessKey = volcCfg.access_key;
                                config.resourceId = volcCfg.resource_id;
                                config.modelName = volcCfg.model_name;
                                config.requestConfig = volcCfg.request_config;
                                config.audioOptions = aiInstance.audioOptions;
                                if (aiInstance.audioSource != null) {
                                    DialogListener dialogListener = aiInstance.audioSource;
                                    ByteArrayBlockingQueue byteArrayBlockingQueue = (ByteArrayBlockingQueue) dialogListener.buffer;
                                    if (byteArrayBlockingQueue != null) {
                                        // The old audio source's queue is offered a byte of 0 and
                                        // then detached before the source itself is replaced.
                                        byteArrayBlockingQueue.offer((byte) 0);
                                        dialogListener.buffer = null;
                                    }
                                    aiInstance.audioSource = null;
                                }
                                aiInstance.audioSource = new DialogListener(7);
                                config.audioSource = aiInstance.audioSource;
                                config.language = language;
                                config.userId = aiInstance.userId;
                                config.roomId = aiInstance.roomId;
                                // The client receives a copy of the config built here, together
                                // with a DispatchingHandler tag 15 bound to the agent.
                                aiInstance.asrClient.start(new asrclient.AsrConfig(config), new DispatchingHandler(15, aiInstance));
                                LogUtils.file("AiAgentImpl", "startAudioRecognize success ");
                                SudLogger.d(aiInstance.tag, "startAudioRecognize success ");
                            } else {
                                LogUtils.file("AiAgentImpl", "无法开启asr识别，因为当前语言不在于后台给的语言配置列表当中");
                            }
                        } else {
                            LogUtils.file("AiAgentImpl", "无法开启asr识别，因为后台没有给volcCfg配置");
                        }
                    }
                }

                ((aiagent.AiAgent) payload).pendingStartTask = null;
                return;
            }
            case 15: {
                Logger2.log("BackgroundTrigger", "[bg check]");
                ((Application) payload).getApplicationContext();
                // Logs a background check and reads the Application context from the payload.
                return;
            }
            case 16: {
                ((UploadScheduler) payload).controller.processQueue();
                return;
            }
            case 17: {
                ServiceConnector w2 = ((ServiceBinding) payload).connector;
                Context context = ((MeasurementHub) w2.host).context;
                // Reports a disconnection of the measurement service's component, built from the
                // hub's context, to the connector.
                w2.onDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 18: {
                // Here the payload is an ActionRunnable rather than the service binding, so the
                // binding is taken from its target field.
                ActionRunnable action = (ActionRunnable) this.payload;
                ServiceBinding service = (ServiceBinding) action.target;
                ServiceConnector controller = service.connector;

                MeasurementWorker worker = ((MeasurementHub) controller.host).worker;
                MeasurementHub.checkStarted(worker);
                // Reconnection is posted as ConnectorTask tag 0 onto the measurement worker, after
                // checkStarted has confirmed the worker can be used.
                worker.post(new ConnectorTask(controller, 0));
                return;
            }
            case 19: {
                BackgroundTransition foregroundRunner = (BackgroundTransition) payload;
                ActivityMonitor component = (ActivityMonitor) foregroundRunner.tracker.monitor;
                // Every step of this branch expects to run on the measurement worker thread, and
                // the checks throughout enforce that.
                component.checkOnWorkerThread();

                MeasurementHub app = (MeasurementHub) component.host;
                MeasurementLogger logger = app.logger;

                Context appContext = app.context;

                MeasurementHub.checkStarted(logger);
                logger.debug.log("Application going to the background");

                MeasurementPrefs toggles = app.prefs;
                MeasurementHub.checkReady(toggles);
                // The persisted background flag is set before the in-memory inBackground flag, and
                // both record that the app has left the foreground.
                toggles.backgroundFlag.set(true);
                component.checkOnWorkerThread();

                component.inBackground = true;

                MeasurementConfig config = app.config;
                // Only when the config is not client-side are the elapsed time passed to the
                // session tracker and its delayed task cancelled.
                if (!config.isClientSide()) {
                    long backgroundTime = foregroundRunner.elapsedMillis;
                    io.sentry.android.replay.gestures.c_2 gestureTracker = component.sessionTracker;
                    gestureTracker.a(backgroundTime, false, false);

                    DelayedTask replayController = (DelayedTask) gestureTracker.c;
                    replayController.cancel();
                }

                long timestamp = foregroundRunner.timestampMillis;
                MeasurementHub.checkStarted(logger);
                logger.info.logValue(timestamp, "Application backgrounded at: timestamp_millis");

                TriggerRegistrar buckets = app.triggerRegistrar;
                MeasurementHub.checkActive(buckets);
                buckets.checkOnWorkerThread();

                MeasurementHub app2 = (MeasurementHub) buckets.host;

                buckets.checkInitialized();

                ServiceConnector controller = app2.serviceConnector();
                controller.checkOnWorkerThread();
                controller.checkInitialized();

                // A remote service below version 242600 gets no app info dispatch
                boolean dispatchAppInfo = true;
                // A remote service below the minimum version skips the app info dispatch. A local
                // service always gets it.
                if (controller.isRemoteService()) {
                    MeasurementUtils helper = ((MeasurementHub) controller.host).utils;
                    MeasurementHub.checkReady(helper);

                    if (helper.gmsVersion() < 242600) {
                        dispatchAppInfo = false;
                    }
                }
                if (dispatchAppInfo) {
                    ServiceConnector controller2 = app2.serviceConnector();
                    controller2.checkOnWorkerThread();
                    controller2.checkInitialized();
                    zzr descriptor = controller2.buildAppInfo(true);
                    // The app info is built with a true argument and queued on the connector as
                    // ServiceTask tag 2.
                    controller2.enqueue(new ServiceTask(controller2, descriptor, 2));
                }

                if (config.isEnabled(null, MeasurementFlags.SGTM_UPLOAD_ENABLED)) {
                    MeasurementUtils helper = app.utils;
                    MeasurementHub.checkReady(helper);
                    long minimumDispatchDelayMs;
                    // When sGTM is enabled for this package, the batch upload is scheduled 1,000
                    // ms out. Otherwise the delay is read from the minimum-latency flag for the
                    // package.
                    if (helper.isSgtmEnabled(appContext.getPackageName(), config.sgtmConfig)) {
                        minimumDispatchDelayMs = 1000L;
                    } else {
                        String packageName = appContext.getPackageName();
                        Flag minDispatchKey = MeasurementFlags.SGTM_MIN_LATENCY;
                        minimumDispatchDelayMs = config.getLong(packageName, minDispatchKey);
                    }

                    MeasurementHub.checkStarted(logger);
                    logger.verbose.logValue(minimumDispatchDelayMs, "[sgtm] Scheduling batch upload with minimum latency in millis");

                    MeasurementHub.checkPresent(app.batchUploader);
                    // checkPresent runs before the uploader is used, and then a batch upload is
                    // scheduled after the chosen delay.
                    app.batchUploader.schedule(minimumDispatchDelayMs);
                }
                return;
            }
            case 20: {
                UploadController controller = (UploadController) payload;
                // Setup expects the worker thread. The database, upload state, event converter,
                // report component and trigger fetcher are each initialized and then stored on the
                // controller, and the scheduler is stored last.
                controller.worker().checkOnWorkerThread();

                controller.actionListener = new ActionListener(controller);

                UploadDatabase uploadStore = new UploadDatabase(controller);
                uploadStore.initialize();
                controller.database = uploadStore;

                ClientContext triggerUri = controller.clientContext;
                MeasurementConfig e2 = controller.config();
                // The client context must be non-null before it is copied into the config.
                Preconditions.checkNotNull(triggerUri);
                e2.clientContext = triggerUri;

                UploadState uriHelper = new UploadState(controller);
                uriHelper.initialize();
                controller.uploadState = uriHelper;

                EventConverter eventConverter = new EventConverter(controller);
                eventConverter.initialize();
                controller.eventConverter = eventConverter;

                ReportComponent logger = new ReportComponent(controller, 1);
                logger.initialize();
                controller.reportComponent = logger;

                TriggerFetcher triggerFetcher = new TriggerFetcher(controller);
                triggerFetcher.initialize();
                controller.triggerFetcher = triggerFetcher;

                controller.scheduler = new UploadScheduler(controller);

                // A count mismatch is only logged. The controller is still marked initialized, so
                // a component that failed to register does not block the steps below.
                if (controller.initializedComponents != controller.expectedComponents) {
                    controller.logger().error.logValues(controller.initializedComponents, "Not all upload components initialized", controller.expectedComponents);
                }
                controller.initialized.set(true);
                controller.logger().verbose.log("UploadController is now fully initialized");

                controller.worker().checkOnWorkerThread();

                UploadDatabase dataStore = controller.database;
                UploadController.requireInitialized(dataStore);
                dataStore.cleanup();

                dataStore = controller.database;
                UploadController.requireInitialized(dataStore);
                dataStore.checkOnWorkerThread();
                dataStore.checkInitialized();

                // Stale trigger URIs are removed only when the store is available and the maximum
                // age is non-zero. A maximum age of 0 turns the cleanup off.
                if (dataStore.isAvailable()) {
                    Flag maxAgeMs = MeasurementFlags.TRIGGER_URI_MAX_AGE;
                    long maxAge = ((Long) maxAgeMs.get(null)).longValue();

                    if (maxAge != 0) {
                        SQLiteDatabase db = dataStore.getDatabase();
                        MeasurementHub app = (MeasurementHub) dataStore.host;

                        // The absolute difference means future-dated rows are removed too. With
                        // now at 1,000,000,000,000 and a maximum age of 86,400,000, a row stamped
                        // 999,900,000,000 differs by 100,000,000 and is deleted.
                        String where = "abs(timestamp_millis - ?) > cast(? as integer)";
                        String[] args = new String[2];
                        args[0] = String.valueOf(System.currentTimeMillis());
                        args[1] = String.valueOf(maxAgeMs.get(null));

                        int rowsDeleted = db.delete("trigger_uris", where, args);
                        if (rowsDeleted > 0) {
                            MeasurementLogger appLogger = app.logger;
                            MeasurementHub.checkStarted(appLogger);
                            appLogger.verbose.logValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }

                // A stored last-run time of 0 means none has been saved yet, so the current time
                // is saved as the starting value.
                if (controller.uploadState.lastRunTime.loadPosition() == 0L) {
                    PositionTracker posTracker = controller.uploadState.lastRunTime;
                    controller.clock();
                    posTracker.savePosition(System.currentTimeMillis());
                }

                // After setup and cleanup, the first pass over the upload queue runs.
                controller.processQueue();
                return;
            }
            case 21: {
                zzw Persistor = (zzw) this.payload;
                MeasurementHub app = Persistor.a;

                MeasurementHub.checkPresent(app.batchUploader);
                Flag minDispatchKey = MeasurementFlags.UPLOAD_DELAY;
                // Schedules a batch upload after the delay held in the upload-delay flag.
                long minimumDispatchDelayMs = ((Long) minDispatchKey.get(null)).longValue();
                app.batchUploader.schedule(minimumDispatchDelayMs);
                return;
            }
            case 22: {
                MeasurementHub app = (MeasurementHub) payload;
                MeasurementUtils utils = app.utils;
                TriggerRegistrar buckets = app.triggerRegistrar;

                MeasurementHub.checkReady(utils);
                utils.checkOnWorkerThread();
                long version = utils.triggerEligibility();
                // Only an eligibility value of 1 goes ahead. Any pending registrar task is
                // cancelled first, so only the new one runs.
                if (version == 1) {
                    MeasurementHub.checkActive(buckets);
                    buckets.checkOnWorkerThread();

                    CancellableTask dataTask = buckets.pendingTask;
                    if (dataTask != null) {
                        dataTask.cancel();
                    }

                    MeasurementHub.checkActive(buckets);
                    RegistrarTask eventTask = new RegistrarTask(buckets, 3);
                    // RegistrarTask tag 3 runs on a new thread of its own rather than on the
                    // worker.
                    new Thread(eventTask).start();
                    return;
                }

                MeasurementLogger logger = app.logger;
                MeasurementHub.checkStarted(logger);
                // Any other eligibility value only logs a warning.
                logger.warning.log("registerTrigger called but app not eligible");
                return;
            }
            case 23: {
                Exception callback = (Exception) payload;
                // Rethrows the stored exception, wrapped in an unchecked RuntimeException, on
                // whichever thread runs this task.
                throw new RuntimeException(callback);
            }
            case 24: {
                HashMap<UTDimensionValueSet, List<AbstractTelemetryMetric>> metricsMap = (HashMap<UTDimensionValueSet, List<AbstractTelemetryMetric>>) this.payload;
                for (Map.Entry entry : metricsMap.entrySet()) {
                    UTDimensionValueSet dimensionValueSet = (UTDimensionValueSet) entry.getKey();
                    List metrics = (List) entry.getValue();
                    // Entries whose metric list is empty have their dimension set returned to the
                    // InstanceFactory pool.
                    if (metrics.size() != 0) {
                        TelemetryDataType type = TelemetryDataType.fromCode(dimensionValueSet.d());
                        InstanceFactory.INSTANCE.obtain(AbstractTelemetryMetric.class);
                        throw new ClassCastException();
                    }
                    InstanceFactory.INSTANCE.release(dimensionValueSet);
                }
                return;
            }
            case 25: {
                stats.StatsReporter reporter = (stats.StatsReporter) payload;

                prefs.PrefStore eventSp = prefs.PrefStore.open("reportEvent.sp");
                SharedPreferences sp = eventSp.preferences;

                Map<String, ?> all = sp.getAll();
                // An empty or missing store ends the branch without any network work.
                if (all == null || all.size() == 0) {
                    return;
                }
                for (String key : all.keySet()) {
                    String value = sp.getString(key, "");
                    if (TextUtils.isEmpty(value)) {
                        // Entries with an empty value are dropped without being sent.
                        eventSp.remove(key);
                        continue;
                    }
                    try {
                        httpclient.ResponseSink httpResponseSink = new httpclient.ResponseSink();
                        JSONObject json = new JSONObject(value);
                        String requestId = json.getString("request_id");
                        // Each stored value is posted with its own request_id. A missing key, a
                        // network error or a response that cannot be parsed throws and skips
                        // removal, so that entry is kept and tried again on a later run.
                        String response = stats.StatsReporter.post(reporter.httpClient, value, requestId, httpResponseSink, null, null);
                        JSONObject responseJson = new JSONObject(response);

                        int rc = responseJson.getInt("ret_code");
                        if (rc != 0) {
                            // A non-zero ret_code is logged, but the entry is still removed after
                            // this block.
                            SudLogger.e(stats.StatsReporter.TAG, "reportStats server errcode=" + rc);
                        }
                    } catch (Exception e2) {
                        continue;
                    }
                    eventSp.remove(key);

                    if (envflags.Logger2.enabled) {
                        // After each removed entry, StartupTask tag 11 is queued on the shared
                        // background executor, but only when the logging flag is enabled.
                        common.BackgroundExecutors.shared.execute(new StartupTask(11));
                    } else {
                        ExecutorService executor = common.BackgroundExecutors.shared;
                    }
                }

                return;
            }
            case 26: {
                w_2 callback = (w_2) payload;
                while (true) {
                    try {
                        // Blocks on the reference queue and hands each dequeued reference to f.
                        // This loop never returns, so this task ties up the thread that runs it.
                        callback.f((refs.TrackedReference) ((ReferenceQueue) callback.d).remove());
                    } catch (InterruptedException e2) {
                        // An interrupt is re-asserted on the thread, and the loop then carries on.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 27: {
                CastRemoteDisplayLocalService service = (CastRemoteDisplayLocalService) payload;

                service.a("onCreate after delay. The local service been started: " + service.a);
                // Checked after the delay: if the service's flag a is still false, an error naming
                // the instance is logged and the service stops itself.
                if (!service.a) {
                    TaggedLogger logger = CastRemoteDisplayLocalService.d;
                    Object[] objArr = new Object[2];
                    objArr[0] = service;
                    objArr[1] = "The local service has not been been started, stopping it";
                    String message = logger.format("[Instance: %s] %s", objArr);
                    Log.e(logger.tag, message);
                    service.stopSelf();
                }
                return;
            }
            default: {
                // Reached for any tag that has no case of its own, including negative values.
                wakelock.WakeLockWrapper bVar = (wakelock.WakeLockWrapper) payload;
                Object obj = bVar.lock;
                synchronized (obj) {
                    // The check runs under the wrapper's lock, so it cannot interleave with other
                    // code that takes the same lock to acquire or release.
                    if (bVar.isHeld()) {
                        Log.e("WakeLock", String.valueOf(bVar.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        bVar.releaseAll();
                        if (bVar.isHeld()) {
                            // If the lock is still held after releaseAll, the count is forced to
                            // 1, so the single release that follows drops it for good.
                            bVar.refCount = 1;
                            bVar.release();
                        }
                    }
                }
                return;
            }
        }
    }
}
