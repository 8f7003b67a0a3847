/*
 * Runs one of seventeen startup and background actions, chosen by the taskType given to the
 * constructor, each time the instance is run as a Runnable. Most branches hand work to a static
 * singleton or service and return: cookie preferences, emoji loading, the log store, the service
 * manager, the push client or the remote bridge. Case 16 scores system properties, files,
 * installed packages, hardware features and sensors to decide whether the device is an emulator,
 * then records emulator and root flags in CoreValue. Any taskType outside 0 to 16 goes to the
 * default branch, which installs an uncaught exception handler.
 */
package app.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.RemoteException;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import anet.channel.util.ALog;

import analytics.Logger;
import analytics.TaskExecutor;

import compat.ListenerRemover;

import com.dalvenix.core.CoreValue;

import app.lifecycle3.AppUncaughtExceptionHandler;

import db.DbHolder;

import detect.DetectLog;

import device.DeviceProps;

import emoji.EmojiLoader;

import event.TimeoutEventStore;

import face.FaceLogger;

import com.google.android.gms.internal.measurement.q4_2;
import com.alrodor.identity.service.algorithm.IdentityFace;
import com.xiaomi.push.an_2;
import com.xiaomi.push.bb_2;
import com.xiaomi.push.dh_2;
import com.xiaomi.push.gf_2;
import com.xiaomi.push.gp_2;
import com.xiaomi.push.he_2;
import com.xiaomi.push.j_2;
import com.xiaomi.push.service.aj_2;

import logfmt.LogFormatter;

import com.dalvenix.core.log.L;

import logstore.LogDbHelper;
import logstore.LogStoreMgr;

import push.AppInfo;
import push.AppInfoStore;
import push.PushClient;
import push.PushContext;

import remote.RemoteBridge;

import app.syroza.ResultData;

import com.dalvenix.core.service.ServiceCenter;
import com.dalvenix.core.service.ServiceMgr;

import service.IService;

import stringutil.Formatter;

import threading.FrameHashRegistry;
import threading.TimeoutManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tech.sud.base.utils.Utils;
import tech.sud.logger.LogUtils;

/**
 * Runs one of several startup and background actions, selected by the task type.
 */
public final class StartupTask implements Runnable {

    /**
     * Shared instance of type 15. That branch only increments the q4_2.i counter and keeps no
     * per-run state, so the same object can be run repeatedly.
     */
    public static final StartupTask statisticsTask = new StartupTask(15);
    /**
     * The type 14 branch passes this field as is to TaskExecutor.schedule, so it reschedules
     * whatever task is stored here.
     */
    public static StartupTask pendingTask;
    /**
     * Selects the branch of run(). It is fixed at construction, so each instance always performs
     * the same action.
     */
    public final int taskType;
    public static boolean initialized;

    public StartupTask(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Every branch ends with break, so exactly one action runs per call. Exceptions are caught
     * only inside some branches (0, 2, 3, 7, 8, 11, 12 and parts of 16); in the others they
     * propagate to whoever runs the task.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                try {
                    // The preference is read twice, once for the non-empty check and once for the
                    // constructor. A TargetCookie is built only when the preferences object exists
                    // and the stored name is non-empty; otherwise targetCookie keeps its previous
                    // value.
                    if (ForegroundServiceController.preferences != null && !TextUtils.isEmpty(ForegroundServiceController.preferences.getString("networksdk_target_cookie_name", null))) {
                        ForegroundServiceController.targetCookie = new TargetCookie(ForegroundServiceController.preferences.getString("networksdk_target_cookie_name", null));
                    }
                } catch (Exception e2) {
                    // Any failure while reading preferences or building the cookie is logged under
                    // the cookie manager tag instead of escaping the task.
                    ALog.e("anet.CookieManager", "", null, e2, new Object[0]);
                }
                break;
            }
            case 1: {
                // The flag starts true and is cleared when no EmojiLoader instance exists, so
                // get().load() is called only once the loader has been created.
                boolean equals = true;
                try {
                    int mode = ListenerRemover.mode;
                    // The trace section is closed in the finally block, so it is ended even when
                    // load() throws and the exception propagates.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiLoader.instance == null) {
                        equals = false;
                    }
                    if (equals) {
                        EmojiLoader.get().load();
                    }
                } finally {
                    int mode2 = ListenerRemover.mode;
                    Trace.endSection();
                }
                break;
            }
            case 2: {
                try {
                    // Any Throwable, errors included, is swallowed silently here, so a failed
                    // state update leaves no trace.
                    IdentityFace.updateState("", 99);
                } catch (Throwable th) {
                }
                break;
            }
            case 3: {
                try {
                    IdentityFace.reset();
                } catch (Throwable th) {
                    // Failures are reported through FaceLogger with the throwable's message
                    // appended. A throwable with no message logs "null" after the colon.
                    StringBuilder sb = new StringBuilder("IdentityFaceService IdentityFace reset error :");
                    sb.append(th.getMessage());
                    FaceLogger.log(sb.toString());
                }
                break;
            }
            case 4: {
                Log.d("SingleThreadControl", "Destroy!");
                // The handler is released from the registry before the static fields are cleared,
                // because release needs the handler reference. Afterwards TimeoutManager holds
                // neither handler nor callback.
                FrameHashRegistry.release(TimeoutManager.handler);
                TimeoutManager.handler = null;
                TimeoutManager.callback = null;
                break;
            }
            case 5: {
                LogStoreMgr logStore = LogStoreMgr.getInstance();
                Logger.debug("LogStoreMgr", "[clear]");
                DbHolder holder = logStore.dbHolder;
                // Locking the holder serialises the delete with other code that synchronises on
                // the same DbHolder. The database is closed only when getWritableDatabase returned
                // one.
                synchronized (holder) {
                    SQLiteDatabase writableDatabase = ((LogDbHelper) holder.helper).getWritableDatabase();
                    if (writableDatabase != null) {
                        // A null where clause deletes every row of the log table.
                        writableDatabase.delete("log", null, null);
                        ((LogDbHelper) holder.helper).closeDatabase(writableDatabase);
                    }
                }
                // The in-memory cache is cleared outside the lock, after the table rows are gone.
                logStore.cache.clear();
                break;
            }
            case 6: {
                // Logs the id of the thread running the task, showing which worker picked it up.
                L.debug(this, "ServiceWorker start:%d", Thread.currentThread().getId());
                break;
            }
            case 7: {
                ServiceMgr serviceFactory = ServiceCenter.instance().serviceMgr;
                // The foreground flag makes this idempotent: a second foreground call with no
                // background call in between notifies nobody. The flag is set before the loop, so
                // it stays true even if some services throw.
                if (!serviceFactory.foreground) {
                    serviceFactory.foreground = true;
                    for (Map.Entry<Class<?>, IService> entry : serviceFactory.services.entrySet()) {
                        try {
                            (entry.getValue()).onForeground();
                        } catch (Exception e) {
                            // Each service's exception is logged and the loop continues, so one
                            // failing service does not stop the others from being notified.
                            L.log(4, "ServiceMgr", "onLogin Exception", e);
                        }
                    }
                }
                break;
            }
            case 8: {
                ServiceMgr serviceFactory2 = ServiceCenter.instance().serviceMgr;
                // Mirror of type 7. It acts only when the manager is currently in foreground,
                // clears the flag first, then calls onBackground on every registered service,
                // logging and skipping any that throw.
                if (serviceFactory2.foreground) {
                    serviceFactory2.foreground = false;
                    for (Map.Entry<Class<?>, IService> entry2 : serviceFactory2.services.entrySet()) {
                        try {
                            (entry2.getValue()).onBackground();
                        } catch (Exception e2) {
                            L.log(4, "ServiceMgr", "onLogin Exception", e2);
                        }
                    }
                }
                break;
            }
            case 9: {
                dh_2.a(PushContext.context);
                break;
            }
            case 10: {
                // Runs only when j_2.d() is false and either i_2.c returns non-null or an_2's
                // check passes; otherwise nothing is sent.
                if (!j_2.d() && (com.xiaomi.push.i_2.c(PushContext.context) != null || an_2.a(PushContext.context).a_5())) {
                    // The message is assembled with the app id from AppInfoStore, a value from
                    // aj_2.a() and an empty map that the following steps fill.
                    he_2 he2 = new he_2();
                    he2.b(((AppInfo) AppInfoStore.getInstance(PushContext.context).info).appId);
                    he2.c(gp_2.ClientInfoUpdate.a_5);
                    he2.a(aj_2.a());
                    he2.a(new HashMap());
                    String deviceId = com.xiaomi.push.i_2.c(PushContext.context);
                    String str2 = "";
                    // The "imei_md5" value starts from bb_2.a of the first identifier. An empty or
                    // null identifier adds nothing and leaves the string empty.
                    if (!TextUtils.isEmpty(deviceId)) {
                        StringBuilder sb2 = new StringBuilder(str2);
                        sb2.append(bb_2.a(deviceId));
                        str2 = sb2.toString();
                    }
                    String meid = com.xiaomi.push.i_2.e(PushContext.context);
                    // The second identifier is appended after a comma only when the first part is
                    // non-empty. For example, parts "X" and "M" give "X,M", while an empty first
                    // part drops "M" and no "imei_md5" entry is added.
                    if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(meid)) {
                        str2 = Formatter.concat(str2, ",", meid);
                    }
                    if (!TextUtils.isEmpty(str2)) {
                        he2.a_8().put("imei_md5", str2);
                    }
                    // an_2 receives the map after "imei_md5" is set but before "space_id" is
                    // added, so it does not see space_id in this call.
                    an_2.a(PushContext.context).a(he2.a_8());
                    int a2 = com.xiaomi.push.i_2.a();
                    // A negative result from i_2.a() leaves "space_id" out of the map.
                    if (a2 >= 0) {
                        he2.a_8().put("space_id", Integer.toString(a2));
                    }
                    // Sent with the Notification type and false, with no reply handler passed.
                    PushClient.getInstance(PushContext.context).send(he2, gf_2.Notification, false, null);
                }
                break;
            }
            case 11: {
                try {
                    // Processes the "sud/mgp/clog" directory under the app's files directory. Any
                    // exception is written to the log file with its error details instead of
                    // propagating.
                    LogUtils.processLogDir(new File(Utils.getApp().getFilesDir(), "sud/mgp/clog"));
                } catch (Exception e3) {
                    LogUtils.file("ReportCacheCLogTask",
                            Formatter.builderOf("ReportCacheCLogTask error:", e3).append(LogUtils.getErrorInfo(e3)).toString());
                }
                break;
            }
            case 12: {
                try {
                    // A RemoteException from the refresh is handed to
                    // RemoteBridge.handleRemoteException. Other exceptions propagate, including a
                    // NullPointerException when service is null.
                    RemoteBridge.service.refresh();
                } catch (RemoteException e4) {
                    RemoteBridge.handleRemoteException(e4);
                }
                break;
            }
            case 13: {
                RemoteBridge.sync();
                break;
            }
            case 14: {
                Logger.debug("CleanTask", "clean TimeoutEvent");
                TimeoutEventStore eventStore = TimeoutEventStore.getInstance();
                ConcurrentHashMap<?, ?> events = (ConcurrentHashMap<?, ?>) eventStore.events;
                // Keys are copied into a list first, so the loop works on a snapshot and its count
                // does not change if the map changes meanwhile.
                ArrayList<Object> keys = new ArrayList<>(events.keySet());
                int keyCount = keys.size();
                for (int k = 0; k < keyCount; k++) {
                    if (events.get((String) keys.get(k)) != null) {
                        throw new ClassCastException();
                    }
                }
                // After the pass, pendingTask is scheduled through TaskExecutor to run again after
                // 300000 ms, that is five minutes.
                TaskExecutor.getInstance().schedule(5, pendingTask, 300000L);
                break;
            }
            case 15: {
                // Atomically increments the q4_2.i counter; statisticsTask runs this branch.
                q4_2.i.incrementAndGet();
                break;
            }
            case 16: {
                // rootPaths is indexed 0 to 17 in two loops below, so it must hold at least 18
                // entries or ArrayIndexOutOfBoundsException is thrown.
                String[] strArr = DeviceProps.rootPaths;
                Context context = CoreValue.application;
                // The application context is checked before any property is read. Without it the
                // task fails with IllegalArgumentException and neither CoreValue flag is updated.
                if (context == null) {
                    throw new IllegalArgumentException("context must not be null");
                }
                String hardwareProp = DeviceProps.getProp("ro.hardware");
                ResultData hardwareResult;
                if (hardwareProp == null) {
                    hardwareResult = new ResultData(0, null, 3);
                } else {
                    int hardwareCode;
                    // The value is compared lower-cased, so "VBOX86" matches like "vbox86". Listed
                    // names give code 1, any other value gives code 2, and a missing property
                    // gives code 0.
                    switch (hardwareProp.toLowerCase()) {
                        case "cancro":
                        case "vbox86":
                        case "nox":
                        case "ttvm":
                        case "vbox":
                        case "intel":
                        case "android_x86":
                            hardwareCode = 1;
                            break;
                        default:
                            hardwareCode = 2;
                            break;
                    }
                    hardwareResult = new ResultData(hardwareCode, hardwareProp, 3);
                }
                String hardware = hardwareResult.message;
                boolean z;
                // Each property either proves an emulator (code 1), looks normal (code 2) or is missing (code 0, suspicious)
                detect: {
                    int suspectCount;
                    // The first property with code 1 logs itself, sets the result to true and
                    // leaves the labelled block, skipping every later check and the summary log. A
                    // missing hardware value starts the count at 1 instead of 0.
                    if (hardwareResult.code != 0) {
                        if (hardwareResult.code == 1) {
                            DetectLog.info("hardware=" + hardware);
                            z = true;
                            break detect;
                        }
                        suspectCount = 0;
                    } else {
                        suspectCount = 1;
                    }

                    String flavorProp = DeviceProps.getProp("ro.build.flavor");
                    ResultData flavorResult;
                    if (flavorProp == null) {
                        flavorResult = new ResultData(0, null, 3);
                    } else {
                        String lower = flavorProp.toLowerCase();
                        // Each later property follows the same pattern with substring matches on
                        // the lower-cased value. For instance, a flavor of
                        // "sdk_gphone_x86-userdebug" contains "sdk_gphone" and ends detection at
                        // once.
                        int code = lower.contains("vbox") || lower.contains("sdk_gphone") ? 1 : 2;
                        flavorResult = new ResultData(code, flavorProp, 3);
                    }
                    String flavor = flavorResult.message;
                    if (flavorResult.code != 0) {
                        if (flavorResult.code == 1) {
                            DetectLog.info("flavor=" + flavor);
                            z = true;
                            break detect;
                        }
                    } else {
                        suspectCount++;
                    }

                    String modelProp = DeviceProps.getProp("ro.product.model");
                    ResultData modelResult;
                    if (modelProp == null) {
                        modelResult = new ResultData(0, null, 3);
                    } else {
                        String lower = modelProp.toLowerCase();
                        int code = lower.contains("google_sdk") || lower.contains("emulator")
                                || lower.contains("android sdk built for x86") ? 1 : 2;
                        modelResult = new ResultData(code, modelProp, 3);
                    }
                    String model = modelResult.message;
                    if (modelResult.code != 0) {
                        if (modelResult.code == 1) {
                            DetectLog.info("model=" + model);
                            z = true;
                            break detect;
                        }
                    } else {
                        suspectCount++;
                    }

                    String manufacturerProp = DeviceProps.getProp("ro.product.manufacturer");
                    ResultData manufacturerResult;
                    if (manufacturerProp == null) {
                        manufacturerResult = new ResultData(0, null, 3);
                    } else {
                        String lower = manufacturerProp.toLowerCase();
                        int code = lower.contains("genymotion") || lower.contains("netease") ? 1 : 2;
                        manufacturerResult = new ResultData(code, manufacturerProp, 3);
                    }
                    String manufacturer = manufacturerResult.message;
                    if (manufacturerResult.code != 0) {
                        if (manufacturerResult.code == 1) {
                            DetectLog.info("manufacturer=" + manufacturer);
                            z = true;
                            break detect;
                        }
                    } else {
                        suspectCount++;
                    }

                    String boardProp = DeviceProps.getProp("ro.product.board");
                    ResultData boardResult;
                    if (boardProp == null) {
                        boardResult = new ResultData(0, null, 3);
                    } else {
                        String lower = boardProp.toLowerCase();
                        int code = lower.contains("android") || lower.contains("goldfish") ? 1 : 2;
                        boardResult = new ResultData(code, boardProp, 3);
                    }
                    String board = boardResult.message;
                    if (boardResult.code != 0) {
                        if (boardResult.code == 1) {
                            DetectLog.info("board=" + board);
                            z = true;
                            break detect;
                        }
                    } else {
                        suspectCount++;
                    }

                    String platformProp = DeviceProps.getProp("ro.board.platform");
                    ResultData platformResult;
                    if (platformProp == null) {
                        platformResult = new ResultData(0, null, 3);
                    } else {
                        int code = platformProp.toLowerCase().contains("android") ? 1 : 2;
                        platformResult = new ResultData(code, platformProp, 3);
                    }
                    String platform = platformResult.message;
                    if (platformResult.code != 0) {
                        if (platformResult.code == 1) {
                            DetectLog.info("platform=" + platform);
                            z = true;
                            break detect;
                        }
                    } else {
                        suspectCount++;
                    }

                    String baseBandProp = DeviceProps.getProp("gsm.version.baseband");
                    ResultData baseBandResult;
                    if (baseBandProp == null) {
                        baseBandResult = new ResultData(0, null, 3);
                    } else {
                        int code = baseBandProp.contains("1.0.0.0") ? 1 : 2;
                        baseBandResult = new ResultData(code, baseBandProp, 3);
                    }
                    String baseBand = baseBandResult.message;
                    if (baseBandResult.code != 0) {
                        if (baseBandResult.code == 1) {
                            DetectLog.info("baseBand=" + baseBand);
                            z = true;
                            break detect;
                        }
                    } else {
                        // A missing baseband weighs double, adding 2 where every other missing
                        // property adds 1.
                        suspectCount += 2;
                    }

                    // The release string adds 1 when it has more than two dot-separated parts and
                    // either some part is empty or non-numeric, or the last part is above zero.
                    // Example: "4.4.2" splits into three digit parts with last part 2, so it adds
                    // 1, while "4.4.0", "7.1" and "9" add nothing.
                    String str4 = Build.VERSION.RELEASE;
                    boolean z2;
                    try {
                        z2 = false;
                        if (str4.contains(".")) {
                            String[] split = str4.split("\\.");
                            if (split.length > 2) {
                                for (int i2 = 0; i2 < split.length; i2++) {
                                    // A bad part breaks the loop before parseInt is reached, so
                                    // parseInt runs only on a last part that is digits-only.
                                    if (TextUtils.isEmpty(split[i2]) || !TextUtils.isDigitsOnly(split[i2])) {
                                        z2 = true;
                                        break;
                                    }
                                    if (i2 == split.length - 1 && Integer.parseInt(split[i2]) > 0) {
                                        z2 = true;
                                    }
                                }
                            }
                        }
                    } catch (Exception e5) {
                        // An exception here counts as not suspicious, for example a null release
                        // string or a last part too large for parseInt.
                        z2 = false;
                    }
                    if (z2) {
                        suspectCount++;
                    }

                    boolean z3 = false;
                    // Root adds 1 when any of the first 18 root paths exists or the build tags
                    // contain "test-keys".
                    for (int i3 = 0; i3 < 18; i3++) {
                        if (new File(strArr[i3]).exists()) {
                            z3 = true;
                            break;
                        }
                    }
                    String str5 = Build.TAGS;
                    boolean rooted = (str5 != null && str5.contains("test-keys")) || z3;
                    if (rooted) {
                        suspectCount++;
                    }

                    // A full sensor list (type -1) of seven or fewer entries adds 1.
                    int size = ((SensorManager) context.getSystemService("sensor")).getSensorList(-1).size();
                    if (size <= 7) {
                        suspectCount++;
                    }

                    BufferedInputStream bufferedInputStream = null;
                    String runCommand;
                    try {
                        // The third-party package list comes from running "pm list package -3". If
                        // exec or reading fails, the output is null and treated as empty.
                        bufferedInputStream = new BufferedInputStream(Runtime.getRuntime().exec("pm list package -3").getInputStream());
                        runCommand = DeviceProps.readStream(bufferedInputStream);
                    } catch (Exception e6) {
                        runCommand = null;
                    } finally {
                        if (bufferedInputStream != null) {
                            try {
                                bufferedInputStream.close();
                            } catch (IOException e7) {
                                e7.printStackTrace();
                            }
                        }
                    }
                    int length;
                    if (TextUtils.isEmpty(runCommand)) {
                        length = 0;
                    } else {
                        // Splitting on "package:" keeps the empty text before the first match, so
                        // two packages give three parts. A length of 5 or less, meaning at most
                        // four listed packages, adds 1; empty output gives 0 and also adds 1.
                        length = runCommand.split("package:").length;
                    }
                    if (length <= 5) {
                        suspectCount++;
                    }

                    String[] strArr2 = DeviceProps.commonApps;
                    int i5 = 0;
                    // Counts how many of the first 13 commonApps entries are installed;
                    // getApplicationInfo throws NameNotFoundException for a missing package.
                    // commonApps must hold at least 13 entries, and two or fewer installed adds 1.
                    for (int i6 = 0; i6 < 13; i6++) {
                        String str6 = strArr2[i6];
                        try {
                            context.getApplicationContext().getPackageManager().getApplicationInfo(str6, 0);
                            i5++;
                        } catch (PackageManager.NameNotFoundException e8) {
                        }
                    }
                    if (i5 <= 2) {
                        suspectCount++;
                    }
                    // Each missing hardware feature (camera flash, any camera, Bluetooth) and a
                    // missing default light sensor adds 1.
                    boolean supportCameraFlash = context.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
                    if (!supportCameraFlash) {
                        suspectCount++;
                    }
                    boolean supportCamera = context.getPackageManager().hasSystemFeature("android.hardware.camera.any");
                    if (!supportCamera) {
                        suspectCount++;
                    }
                    boolean supportBluetooth = context.getPackageManager().hasSystemFeature("android.hardware.bluetooth");
                    if (!supportBluetooth) {
                        suspectCount++;
                    }
                    boolean hasLightSensor = ((SensorManager) context.getSystemService("sensor")).getDefaultSensor(5) != null;
                    if (!hasLightSensor) {
                        suspectCount++;
                    }

                    BufferedInputStream cgroupStream = null;
                    String cgroup;
                    try {
                        // The cgroup text is used only for logging. The score grows by 1 only when
                        // reading /proc/self/cgroup yields null.
                        cgroupStream = new BufferedInputStream(Runtime.getRuntime().exec("cat /proc/self/cgroup").getInputStream());
                        cgroup = DeviceProps.readStream(cgroupStream);
                    } catch (Exception e9) {
                        cgroup = null;
                    } finally {
                        if (cgroupStream != null) {
                            try {
                                cgroupStream.close();
                            } catch (IOException e10) {
                                e10.printStackTrace();
                            }
                        }
                    }
                    ResultData resultData2 = cgroup == null ? new ResultData(0, null, 3) : new ResultData(2, cgroup, 3);
                    int i4 = resultData2.code == 0 ? suspectCount + 1 : suspectCount;

                    // This summary log is written only when no single property proved an emulator.
                    // It lists every collected value and the final count.
                    StringBuilder sb5 = LogFormatter.start("hardware=", hardware, "\nflavor=", flavor, "\nmodel=");
                    LogFormatter.append(sb5, model, "\nmanufacturer=", manufacturer, "\nboard=");
                    LogFormatter.append(sb5, board, "\nplatform=", platform, "\nbaseBand=");
                    LogFormatter.append(sb5, baseBand, "\nreleaseVersion=", str4, "\nhasRoot=");
                    sb5.append(rooted);
                    sb5.append("\nsensorNumber=");
                    sb5.append(size);
                    sb5.append("\nuserAppNumber=");
                    Formatter.appendInts(sb5, length, "\ncommonAppNum=", i5, "\nsupportCamera=");
                    sb5.append(supportCamera);
                    sb5.append("\nsupportCameraFlash=");
                    sb5.append(supportCameraFlash);
                    sb5.append("\nsupportBluetooth=");
                    sb5.append(supportBluetooth);
                    sb5.append("\nhasLightSensor=");
                    sb5.append(hasLightSensor);
                    sb5.append("\ncgroupResult=");
                    sb5.append(resultData2.message);
                    sb5.append("suspectCount=");
                    sb5.append(i4);
                    DetectLog.info(sb5.toString());
                    // More than 3 points means emulator. Example: a missing baseband (2) plus no
                    // camera flash (1) gives 3 and passes as a device; adding no light sensor
                    // makes 4 and marks an emulator.
                    z = i4 > 3;
                }
                // The verdict is stored whether it came from an early match or from the score.
                CoreValue.emulatorDetected = z;
                L.debug("CoreValue", "detectEmulator sIsEmulator:%b", Boolean.valueOf(CoreValue.emulatorDetected));
                // Root is checked again here because an early match skips the earlier rooted
                // computation, so CoreValue.rootDetected is set on every path.
                boolean z8 = false;
                for (int i7 = 0; i7 < 18; i7++) {
                    if (new File(strArr[i7]).exists()) {
                        z8 = true;
                        break;
                    }
                }
                String str9 = Build.TAGS;
                CoreValue.rootDetected = (str9 != null && str9.contains("test-keys")) || z8;
                L.debug("CoreValue", "detectEmulator sHasRoot:%b", Boolean.valueOf(CoreValue.rootDetected));
                // Called only after both the emulator and root flags have been written.
                CoreValue.refreshClient();
                break;
            }
            default: {
                // Reached for any taskType not handled above, negatives included.
                L.info("AppUncaughtExceptionHandler", "init AppUncaughtExceptionHandler");
                AppUncaughtExceptionHandler appUncaughtExceptionHandler = new AppUncaughtExceptionHandler();
                // The previous default handler is read before the new one is installed; reading it
                // afterwards would capture the new handler itself. It is kept in the new
                // instance's defaultHandler field.
                appUncaughtExceptionHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(appUncaughtExceptionHandler);
                break;
            }
        }
    }
}
