/*
 * Runs one deferred action chosen by an integer kind, so a single Runnable class can carry many
 * unrelated jobs to a scheduler, executor or thread. Each instance holds two untyped references,
 * payload and target, and run() casts them to the types its kind expects, so a caller must pair
 * each kind with matching objects or the cast fails at run time. Several measurement kinds begin
 * by checking that they are on the measurement worker thread. The largest branch, kind 6, drives
 * the whole startup of an AppMeasurement instance, from creating its components through consent,
 * identity, upload and trigger settings. Kinds 4 and 15 hand this same instance on to a scheduler
 * or executor, which works because its fields are final.
 */
package app.measurement.task;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import action.ActionListener;
import analytics.InstallReferrerConnection;
import app.device.InstantAppUtils;
import app.device.PackageChecker;
import app.flags3.AppContext;
import app.flags3.AppIdResolver;
import app.flags3.AppIdentity;
import app.flags3.AppInfoTask;
import app.flags3.AppMeasurement;
import app.flags3.CharMapper;
import app.flags3.ConnectionState;
import app.flags3.ConsentType;
import app.flags3.DelayedRunnable;
import app.flags3.DmaConsent;
import app.flags3.InitParams;
import app.flags3.JobCallback;
import app.flags3.JobSchedulerComponent;
import app.flags3.LogChannel;
import app.flags3.MeasurementBinder;
import app.flags3.MeasurementClient;
import app.flags3.MeasurementConfig;
import app.flags3.MeasurementEngine;
import app.flags3.MeasurementLogger;
import app.flags3.MeasurementModule;
import app.flags3.MeasurementUtils;
import app.flags3.PreferenceChangeListener;
import app.flags3.RemoteService;
import app.flags3.ScheduledHost;
import app.flags3.ScheduledTask;
import app.flags3.ScreenInfo;
import app.flags3.ServiceClient;
import app.flags3.ServiceConnector;
import app.flags3.ServiceSettings;
import app.flags3.ServiceTask;
import app.flags3.SessionManager;
import app.flags3.SettingKeys;
import app.flags3.StoreManager;
import app.media.PositionTracker;
import app.player.ClientAdapter;
import app.tasks2.TaskRunnable;
import app.worker.WorkFuture;

import checks.Preconditions;

import com.android.billingclient.api.p_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.y8_2;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzw;
import com.google.crypto.tink.internal.h0_2;
import com.meizu.cloud.pushinternal.DebugLogger;

import compat.PermissionHelper;
import dialog.DialogListener;
import font.TypefaceListener;
import health.HealthMonitor;

import io.sentry.a4_2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import logging.Formatter;
import push.NotificationStarter;
import request.GraphRequestFactory;
import result.RetryResult;

import tech.sud.gip.core.PkgDownloadStatus;
import tech.sud.logger.LogUtils;

/**
 * Immutable once built: all three fields are final, so the same instance can be posted again and
 * will act on the same objects each time.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(); 0 through 17 have dedicated cases, and every other value falls
     * through to the notification-start default.
     */
    public final int kind;
    /**
     * Primary argument of the action, typed by kind: for example an InitParams for kind 6, a
     * DmaConsent for kind 10 or an Intent for the default branch.
     */
    public final Object payload;
    /**
     * Object the action works on: for kind 6 the AppMeasurement being started, for kind 15 the
     * ServiceConnector whose client is reconnected, for kind 12 the new external id string.
     */
    public final Object target;

    /**
     * Generic constructor: kind, payload and target are stored in the order given, so the caller
     * picks the branch directly.
     */
    public ActionRunnable(int kind, Object payload, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 16: when run, the runnable is appended to the engine's pending task list and the
     * engine is asked to process that list.
     */
    public ActionRunnable(ActionListener listener, MeasurementEngine engine, Runnable runnable) {
        this.kind = 16;
        this.payload = engine;
        this.target = runnable;
    }

    /**
     * Fixes kind 5: the referrer service becomes the payload and the first connection the target,
     * which supplies both the package name and the AppMeasurement holder read at run time.
     */
    public ActionRunnable(InstallReferrerConnection connection, c0_2 referrerService, InstallReferrerConnection other) {
        this.kind = 5;
        this.payload = referrerService;
        this.target = connection;
    }

    /**
     * Fixes kind 8; requireNonNull makes a null client fail here, at construction, instead of
     * later on whatever thread runs the action.
     */
    public ActionRunnable(MeasurementClient client, com.google.android.gms.internal.measurement.n0_2 callback) {
        kind = 8;
        payload = callback;
        target = Objects.requireNonNull(client);
    }

    /**
     * Unlike the generic constructor, this one takes the target first and the payload last, so
     * ActionRunnable(x, 12, y) sets target to x and payload to y; mixing up the two constructors
     * swaps the casts in run().
     */
    public ActionRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Fixes kind 13; the screen info may be null, which run() sends to the service as a screen
     * with id 0 and no name or class.
     */
    public ActionRunnable(ServiceClient client, ScreenInfo screenInfo) {
        kind = 13;
        payload = screenInfo;
        target = Objects.requireNonNull(client);
    }

    /**
     * Does the work of the chosen kind on the calling thread; casts outside a try block propagate
     * ClassCastException to whichever thread runs the action.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Marks a package download as finished: the task in the listener's value gets
            // COMPLETED status and a wall-clock completion time before anyone is notified, so
            // callbacks reading the task see its final state.
            case 0: {
                h0_2 data = (h0_2) this.target;
                LogUtils.file(
                    "SudDownloadTask",
                    "PKG_DOWNLOAD_COMPLETED onCompleted mgId:" + ((DownloadTask) ((ActionListener) data.c).value).mgId);
                DownloadTask completedTask = (DownloadTask) ((ActionListener) data.c).value;
                // The chained assignment stores COMPLETED on the task and keeps it in a local for
                // the notifyStatus call.
                PkgDownloadStatus status = completedTask.status = PkgDownloadStatus.PKG_DOWNLOAD_COMPLETED;
                completedTask.completedTime = System.currentTimeMillis();
                completedTask.notifyStatus(status);
                DownloadTask downloadTask = (DownloadTask) ((ActionListener) data.c).value;
                // The package name and the completion result (this action's payload) go unchanged
                // to every registered callback together with the task's target path and extra
                // info.
                String pkgName = (String) data.b_3;
                Object result = this.payload;
                ArrayList arrayList = downloadTask.callbacks;
                // The list size is read once before the loop, so a callback added while the loop
                // runs is not called on this pass.
                for (int size = arrayList.size(),
                    i = 0; i < size; i++) {
                    DownloadCallback downloadCallback = (DownloadCallback) arrayList.get(i);
                    downloadCallback.onCompleted(pkgName, downloadTask.targetPath, result, downloadTask.extraInfo);
                }
                // finish() runs after the loop, so an exception thrown by a callback leaves the
                // task unfinished.
                downloadTask.finish();
                break;
            }
            // Delivers a loaded typeface to the listener held by the dialog listener; a null
            // callback means nobody is waiting, and the typeface is dropped.
            case 1: {
                DialogListener dialogListener = (DialogListener) this.payload;
                Typeface typeface = (Typeface) this.target;
                TypefaceListener listener = (TypefaceListener) dialogListener.callback;
                if (listener != null) {
                    listener.onTypeface(typeface);
                }
                break;
            }
            case 2: {
                ((p_2) this.target).accept(this.payload);
                break;
            }
            case 3: {
                // Holding the lock on g keeps the flag check and the chosen completion call atomic
                // with respect to other code synchronizing on the same object.
                synchronized (((ConstraintTrackingWorker) this.target).g) {
                    // When the flag is set a new RetryResult is passed on; otherwise the
                    // WorkFuture from the payload is.
                    if (((ConstraintTrackingWorker) this.target).h) {
                        ((ConstraintTrackingWorker) this.target).i.j(new RetryResult());
                    } else {
                        ((ConstraintTrackingWorker) this.target).i.l((WorkFuture) this.payload);
                    }
                    break;
                }
            }
            case 4: {
                // The host must be ready before anything else; when
                // GraphRequestFactory.shouldPost() reports true, this same instance is re-posted
                // to the host's scheduler and this pass ends without touching the task.
                ScheduledHost host = (ScheduledHost) this.payload;
                host.checkReady();
                if (GraphRequestFactory.shouldPost()) {
                    host.getScheduler().post(this);
                    return;
                }
                ScheduledTask scheduledTask = (ScheduledTask) this.target;
                // scheduledAt is cleared before execute(), so a second delivery of this action, or
                // a call back in from execute(), finds 0 and does nothing; a task whose
                // scheduledAt is already 0 is skipped.
                boolean pending = scheduledTask.scheduledAt != 0;
                scheduledTask.scheduledAt = 0;
                if (pending) {
                    scheduledTask.execute();
                    break;
                }
                break;
            }
            case 5: {
                // Queries the install referrer service for this app's package on the measurement
                // worker thread; checkStarted and checkOnWorkerThread both run before the binder
                // call.
                InstallReferrerConnection connection = (InstallReferrerConnection) this.target;
                AppMeasurement appMeasurement = (AppMeasurement) ((ActionListener) connection.holder).value;
                AppMeasurement.checkStarted(appMeasurement.scheduler);
                appMeasurement.scheduler.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) connection.packageName);
                c0_2 referrerService = (c0_2) this.payload;
                // The request parcel is filled with the bundle and sent through the binder helper,
                // and the reply is read back as a Bundle and recycled; a null reply and any
                // exception are both logged as errors rather than thrown.
                try {
                    x_2 binder = (a0_2) referrerService;
                    Parcel request = binder.f0();
                    com.google.android.gms.internal.measurement.z_2.b(request, bundle);
                    Parcel reply = binder.e0(request, 1);
                    Bundle bundle2 = (Bundle) com.google.android.gms.internal.measurement.z_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (bundle2 == null) {
                        AppMeasurement.checkStarted(appMeasurement.logger);
                        appMeasurement.logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    AppMeasurement.checkStarted(appMeasurement.logger);
                    appMeasurement.logger.error.log(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                AppMeasurement.checkStarted(appMeasurement.scheduler);
                appMeasurement.scheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 6: {
                // Serves as the no-value mark below: a consent default that differs from
                // UNINITIALIZED is treated as configured.
                ConnectionState connectionState =
                    ConnectionState.UNINITIALIZED;
                AppMeasurement appMeasurement = (AppMeasurement) this.target;
                InitParams initParams = (InitParams) this.payload;
                ServiceSettings serviceSettings = appMeasurement.scheduler;
                MeasurementLogger logger = appMeasurement.logger;
                AppContext appContext = appMeasurement.prefs;
                MeasurementUtils utils = appMeasurement.utils;
                // Startup must run on the worker thread and only once per instance, since each
                // initializer below throws when it finds itself already initialized.
                AppMeasurement.checkStarted(serviceSettings);
                serviceSettings.checkOnWorkerThread();
                MeasurementConfig config = appMeasurement.config;
                ((AppMeasurement) config.host).getClass();
                // StoreManager, AppIdentity, MeasurementModule and ServiceClient are built,
                // registered and stored on the instance here; AppIdentity is filled in further
                // down, after utils and preferences are ready.
                StoreManager storeManager = new StoreManager(appMeasurement);
                storeManager.initialize();
                appMeasurement.storeManager = storeManager;
                zzdd zzdd = initParams.params;
                // Without init params the params value falls back to 0.
                long paramsValue = zzdd == null ? 0L : zzdd.a;
                long initVersion = initParams.version;
                AppIdentity identity = new AppIdentity(appMeasurement, initVersion, paramsValue);
                identity.register();
                appMeasurement.identity = identity;
                MeasurementModule module = new MeasurementModule(appMeasurement);
                module.register();
                appMeasurement.module = module;
                ServiceClient serviceClient = new ServiceClient(appMeasurement);
                serviceClient.register();
                appMeasurement.serviceClient = serviceClient;
                AppMeasurement utilsHost = (AppMeasurement) utils.host;
                // Utils initialization: the guard throws on a second call, so rerunning this
                // action on a started instance fails here first.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorkerThread();
                // A SecureRandom long becomes the random id; a zero result is drawn again once,
                // and a second zero is logged as a warning.
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                if (nextLong == 0) {
                    nextLong = random.nextLong();
                    if (nextLong == 0) {
                        AppMeasurement.checkStarted(utilsHost.logger);
                        utilsHost.logger.warn.log("Utils falling back to Random for random id");
                    }
                }
                utils.randomId.set(nextLong);
                // Each component bumps the host's initializedCount as it finishes; the total is
                // compared with componentCount once the job component is done.
                utilsHost.initializedCount.incrementAndGet();
                utils.initialized = true;
                if (appContext.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // The measurement prefs file is opened in mode 0 (private); has_been_opened is
                // read first and then written true, so hasBeenOpened is false only on a start that
                // finds no stored flag.
                appContext.preferences = ((AppMeasurement) appContext.host).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                boolean hasBeenOpened = appContext.preferences.getBoolean("has_been_opened", false);
                appContext.hasBeenOpened = hasBeenOpened;
                if (!hasBeenOpened) {
                    SharedPreferences.Editor edit = appContext.preferences.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // The period comes from a setting clamped at 0, and checkArgument then requires it
                // to be above 0, so a setting of 0 or below fails the check; for example -5
                // becomes 0 and fails.
                long max = Math.max(0L, ((Long) SettingKeys.healthMonitorPeriod.get(null)).longValue());
                HealthMonitor healthMonitor = new HealthMonitor();
                healthMonitor.store = appContext;
                Preconditions.checkNotEmpty("health_monitor");
                Preconditions.checkArgument(max > 0);
                // The three keys share the health_monitor prefix and are stored on the monitor
                // with the period and the preferences it uses as its store.
                healthMonitor.startKey = "health_monitor:start";
                healthMonitor.countKey = "health_monitor:count";
                healthMonitor.valueKey = "health_monitor:value";
                healthMonitor.period = max;
                appContext.healthMonitor = healthMonitor;
                ((AppMeasurement) appContext.host).initializedCount.incrementAndGet();
                appContext.initialized = true;
                // Identity initialization fills in package, installer, version, label, app id,
                // safelist and instant-app data, each with a default kept when its lookup fails.
                AppIdentity tracker = appMeasurement.identity;
                if (tracker.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                AppMeasurement identityHost = (AppMeasurement) tracker.host;
                MeasurementLogger identityLogger = identityHost.logger;
                AppMeasurement.checkStarted(identityLogger);
                identityLogger.verbose.log(tracker.sdkVersion, "sdkVersion bundled with app, dynamiteVersion", tracker.dynamiteVersion);
                Context context = identityHost.context;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                // Defaults kept when PackageManager is null or a lookup fails: version code
                // Integer.MIN_VALUE, version name and label "Unknown", installer "unknown".
                int versionCode = Integer.MIN_VALUE;
                String versionName = "Unknown";
                String installerName = "unknown";
                String appLabel = versionName;
                if (packageManager == null) {
                    AppMeasurement.checkStarted(identityLogger);
                    identityLogger.error.log(MeasurementLogger.formatAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
                } else {
                    try {
                        // getInstallerPackageName throws IllegalArgumentException for a package it
                        // does not know; the error is logged and the "unknown" default stays.
                        installerName = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException unused) {
                        AppMeasurement.checkStarted(identityLogger);
                        identityLogger.error.log(MeasurementLogger.formatAppId(packageName), "Error retrieving app installer package name. appId");
                    }
                    // A null installer becomes "manual_install" and the vending package becomes an
                    // empty string; any other installer name is kept as returned.
                    if (installerName == null) {
                        installerName = "manual_install";
                    } else if ("com.android.vending".equals(installerName)) {
                        installerName = "";
                    }
                    try {
                        // An empty application label keeps the "Unknown" default; version name and
                        // code come from the same PackageInfo, and NameNotFoundException leaves
                        // label, name and code at their defaults.
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appLabel = applicationLabel.toString();
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException unused2) {
                        AppMeasurement.checkStarted(identityLogger);
                        identityLogger.error.log(MeasurementLogger.formatAppId(packageName), "Error retrieving package info. appId, appName", appLabel);
                    }
                }
                tracker.packageName = packageName;
                tracker.installerPackageName = installerName;
                tracker.appVersion = versionName;
                tracker.appVersionCode = versionCode;
                tracker.appName = appLabel;
                tracker.installTime = 0L;
                // The state only chooses a log message here: 0 logs enabled, 1 a manifest
                // deactivation, 3, 4, 6, 7 and 8 their own reasons, and any other value, 2 and 5
                // included, reaches the default and logs a generic disabled message plus an
                // internal error.
                int state = identityHost.getMeasurementState();
                if (state == 0) {
                    AppMeasurement.checkStarted(identityLogger);
                    identityLogger.verbose.log("App measurement collection enabled");
                } else if (state != 1) {
                    switch (state) {
                        case 3:
                            AppMeasurement.checkStarted(identityLogger);
                            identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                            break;
                        case 4:
                            AppMeasurement.checkStarted(identityLogger);
                            identityLogger.info.log("App measurement disabled via the manifest");
                            break;
                        case 5:
                        default:
                            AppMeasurement.checkStarted(identityLogger);
                            identityLogger.info.log("App measurement disabled");
                            AppMeasurement.checkStarted(identityLogger);
                            identityLogger.internalError.log("Invalid scion state in identity");
                            break;
                        case 6:
                            AppMeasurement.checkStarted(identityLogger);
                            identityLogger.notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                            break;
                        case 7:
                            AppMeasurement.checkStarted(identityLogger);
                            identityLogger.info.log("App measurement disabled via the global data collection setting");
                            break;
                        case 8:
                            AppMeasurement.checkStarted(identityLogger);
                            identityLogger.info.log("App measurement disabled due to denied storage consent");
                            break;
                    }
                } else {
                    AppMeasurement.checkStarted(identityLogger);
                    identityLogger.info.log("App measurement deactivated via the manifest");
                }

                // googleAppId starts empty and is replaced only by a non-empty resolved id; an
                // IllegalStateException from the resolver is logged and leaves it empty.
                tracker.googleAppId = "";
                try {
                    String googleAppId = AppIdResolver.resolve(context, identityHost.appIdOverride);
                    if (!TextUtils.isEmpty(googleAppId)) {
                        tracker.googleAppId = googleAppId;
                    }
                    if (state == 0) {
                        AppMeasurement.checkStarted(identityLogger);
                        identityLogger.verbose.log(tracker.packageName, "App measurement enabled for app package, google app id", tracker.googleAppId);
                    }
                } catch (IllegalStateException e2) {
                    AppMeasurement.checkStarted(identityLogger);
                    identityLogger.error.log(MeasurementLogger.formatAppId(packageName), "Fetching Google App Id failed with exception. appId", e2);
                }
                // The metadata key holds a string-array resource id; a missing bundle, missing key
                // or missing resource leaves safelist null.
                tracker.safelistedEvents = null;
                MeasurementConfig metadataConfig = identityHost.config;
                AppMeasurement appMeasurement2 = (AppMeasurement) metadataConfig.host;
                Preconditions.checkNotEmpty("analytics.safelisted_events");
                BaseBundle metadata = metadataConfig.getMetadata();
                Integer arrayResId = null;
                if (metadata == null) {
                    AppMeasurement.checkStarted(appMeasurement2.logger);
                    appMeasurement2.logger.error.log("Failed to load metadata: Metadata bundle is null");
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    arrayResId = Integer.valueOf(metadata.getInt("analytics.safelisted_events"));
                }
                List safelist = null;
                if (arrayResId != null) {
                    try {
                        String[] stringArray = appMeasurement2.context.getResources().getStringArray(arrayResId.intValue());
                        if (stringArray != null) {
                            safelist = Arrays.asList(stringArray);
                        }
                    } catch (Resources.NotFoundException e3) {
                        AppMeasurement.checkStarted(appMeasurement2.logger);
                        appMeasurement2.logger.error.log(e3, "Failed to load string array from metadata: resource not found");
                    }
                }
                // Three outcomes: a null list counts as usable, so safelistedEvents stays null; an
                // empty list is ignored with a notice; otherwise one name failing isValidEventName
                // discards the whole list, so in a two-name list a bad second name means neither
                // is kept.
                boolean useSafelist;
                if (safelist == null) {
                    useSafelist = true;
                } else if (safelist.isEmpty()) {
                    AppMeasurement.checkStarted(identityLogger);
                    identityLogger.notice.log("Safelisted event list is empty. Ignoring");
                    useSafelist = false;
                } else {
                    Iterator it = safelist.iterator();
                    useSafelist = true;
                    while (true) {
                        if (it.hasNext()) {
                            String obj = (String) it.next();
                            MeasurementUtils eventUtils = identityHost.utils;
                            AppMeasurement.checkNotNull(eventUtils);
                            if (eventUtils.isValidEventName("safelisted event", obj)) {
                                continue;
                            } else {
                                useSafelist = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (useSafelist) {
                    tracker.safelistedEvents = safelist;
                }
                // instantApp is stored as 1 or 0; without a PackageManager it is 0 and
                // InstantAppUtils is not called.
                if (packageManager == null) {
                    tracker.instantApp = 0;
                } else {
                    tracker.instantApp = InstantAppUtils.isInstantApp(context) ? 1 : 0;
                }
                ((AppMeasurement) tracker.host).initializedCount.incrementAndGet();
                tracker.initialized = true;
                // The job component is registered and then initialized by fetching the
                // JobScheduler system service; like the others it throws on a second
                // initialization.
                JobSchedulerComponent jobComponent = new JobSchedulerComponent(appMeasurement);
                jobComponent.register();
                appMeasurement.jobComponent = jobComponent;
                if (jobComponent.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                jobComponent.jobScheduler = (JobScheduler) ((AppMeasurement) jobComponent.host).context.getSystemService("jobscheduler");
                ((AppMeasurement) jobComponent.host).initializedCount.incrementAndGet();
                jobComponent.initialized = true;
                AppMeasurement.checkStarted(logger);
                LogChannel debugChannel = logger.debug;
                LogChannel infoChannel = logger.info;
                LogChannel verboseChannel = logger.verbose;
                LogChannel errorChannel = logger.error;
                config.getVersion();
                infoChannel.log(133005L, "App measurement initialized, version");
                AppMeasurement.checkStarted(logger);
                infoChannel.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appPackage = identity.getAppPackage();
                // The debug hint depends on whether utils treats this package as the configured
                // debug app; otherwise the message gives the command that would enable it for this
                // package.
                if (utils.isDebugApp(appPackage, config.debugAppName)) {
                    AppMeasurement.checkStarted(logger);
                    infoChannel.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    AppMeasurement.checkStarted(logger);
                    infoChannel.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(appPackage)));
                }
                AppMeasurement.checkStarted(logger);
                debugChannel.log("Debug-level message logging enabled");
                // After all initializers the counter is compared with componentCount; a mismatch
                // is only logged, and initialized is set true either way.
                int componentCount = appMeasurement.componentCount;
                AtomicInteger atomicInteger = appMeasurement.initializedCount;
                if (componentCount != atomicInteger.get()) {
                    AppMeasurement.checkStarted(logger);
                    errorChannel.log(appMeasurement.componentCount, "Not all components initialized", Integer.valueOf(atomicInteger.get()));
                }
                appMeasurement.initialized = true;
                long firstOpenTime = appMeasurement.firstOpenTime;
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                MeasurementClient measurementClient = appMeasurement.measurementClient;
                AppMeasurement.checkStarted(appMeasurement.scheduler);
                appMeasurement.scheduler.checkOnWorkerThread();
                AppMeasurement.checkRegistered(appMeasurement.jobComponent);
                // A job state of 2 sets scheduleJob; the receiver below is registered when that
                // holds, or when the trigger URI flag is on and utils reports trigger state 1.
                boolean jobsPending = appMeasurement.jobComponent.getJobState() == 2;
                y8_2.a();
                boolean triggersEnabled = config.isFlagEnabled(null, SettingKeys.triggerUris);
                boolean scheduleJob = false;
                if (jobsPending) {
                    scheduleJob = true;
                }
                boolean registerReceiver = false;
                if (triggersEnabled) {
                    utils.checkOnWorkerThread();
                    registerReceiver = utils.getTriggerUriState() == 1;
                }
                // One receiver listens for both TRIGGERS_AVAILABLE and BATCHES_AVAILABLE; the job
                // is scheduled with the configured delay only when scheduleJob is set, not in the
                // trigger-only case.
                if (registerReceiver || scheduleJob) {
                    utils.checkOnWorkerThread();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    zzw receiver = new zzw(utilsHost);
                    PermissionHelper.registerReceiver(utilsHost.context, receiver, intentFilter);
                    AppMeasurement.checkStarted(utilsHost.logger);
                    utilsHost.logger.debug.log("Registered app receiver");
                    if (scheduleJob) {
                        AppMeasurement.checkRegistered(appMeasurement.jobComponent);
                        appMeasurement.jobComponent.scheduleJob((Long) SettingKeys.jobDelay.get(null));
                    }
                }
                a4_2 instanceIdStore = appContext.appInstanceId;
                CharMapper storedConsent = appContext.getConsent();
                int consentSource = storedConsent.source;
                ConnectionState adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConnectionState analyticsStorageDefault = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                CharMapper consent;
                // A manifest default for ad or analytics storage is applied with source -10 only
                // when hasPrecedence ranks -10 over the stored consent_source, read as 100 when
                // none is stored.
                if ((adStorage != connectionState || analyticsStorageDefault != connectionState) && CharMapper.hasPrecedence(-10, appContext.getPreferences().getInt("consent_source", 100))) {
                    EnumMap enumMap = new EnumMap<>(ConsentType.class);
                    enumMap.put(ConsentType.AD_STORAGE, adStorage);
                    enumMap.put(analyticsStorage, analyticsStorageDefault);
                    consent = new CharMapper(enumMap, -10);
                } else {
                    // With no such default, an app that has a GMP app id and whose stored consent
                    // source is 0, 10, 30 or 40 gets setConsent with a fresh CharMapper(-10) and
                    // false; consent then stays null.
                    if (!TextUtils.isEmpty(appMeasurement.getIdentity().getGmpAppId()) && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 40)) {
                        AppMeasurement.checkComponent(measurementClient);
                        measurementClient.setConsent(new CharMapper(-10), false);
                    }
                    consent = null;
                }
                // A manifest-derived consent is set with true; otherwise the stored consent is
                // what applyConsent receives.
                if (consent != null) {
                    AppMeasurement.checkComponent(measurementClient);
                    measurementClient.setConsent(consent, true);
                } else {
                    consent = storedConsent;
                }
                AppMeasurement.checkComponent(measurementClient);
                AppMeasurement appMeasurement3 = (AppMeasurement) measurementClient.host;
                measurementClient.applyConsent(consent);
                appContext.checkOnWorkerThread();
                // DMA consent follows the same pattern against the stored dma_consent_settings
                // source; the ad personalization default is only logged.
                int dmaSource = DmaConsent.parse(appContext.getPreferences().getString("dma_consent_settings", null)).source;
                ConnectionState adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                if (adPersonalization != connectionState) {
                    AppMeasurement.checkStarted(logger);
                    verboseChannel.log(adPersonalization, "Default ad personalization consent from Manifest");
                }
                ConnectionState adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                // Three paths: a manifest ad user data default that outranks the stored source is
                // set at -10; else an app with a GMP app id and DMA source 0 or 30 gets an empty
                // DMA consent at -10; else an app without one may take DMA consent from the init
                // params bundle at source 30.
                if (adUserData == connectionState || !CharMapper.hasPrecedence(-10, dmaSource)) {
                    if (TextUtils.isEmpty(appMeasurement.getIdentity().getGmpAppId()) || (dmaSource != 0 && dmaSource != 30)) {
                        if (TextUtils.isEmpty(appMeasurement.getIdentity().getGmpAppId()) && zzdd != null) {
                            Bundle bundle2 = zzdd.d;
                            if (!(bundle2 == null || !CharMapper.hasPrecedence(30, dmaSource))) {
                                DmaConsent bundleConsent = DmaConsent.fromBundle(30, bundle2);
                                Iterator it2 = bundleConsent.consents.values().iterator();
                                // The bundle consent is applied only if at least one of its
                                // entries differs from UNINITIALIZED; an all-unset bundle changes
                                // nothing.
                                while (true) {
                                    if (it2.hasNext()) {
                                        if (((ConnectionState) it2.next()) != connectionState) {
                                            AppMeasurement.checkComponent(measurementClient);
                                            measurementClient.setDmaConsent(bundleConsent, true);
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        AppMeasurement.checkComponent(measurementClient);
                        measurementClient.setDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), true);
                    }
                } else {
                    AppMeasurement.checkComponent(measurementClient);
                    EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
                    measurementClient.setDmaConsent(new DmaConsent(enumMap2, -10, (Boolean) null, (String) null), true);
                }
                Boolean tcfEnabled = config.getMetadataBoolean("google_analytics_tcf_data_enabled");
                // TCF listening is on unless the metadata flag is explicitly false; a missing
                // value counts as enabled.
                if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                    AppMeasurement.checkStarted(logger);
                    debugChannel.log("TCF client enabled.");
                    AppMeasurement.checkComponent(measurementClient);
                    measurementClient.checkOnWorkerThread();
                    AppMeasurement.checkStarted(appMeasurement3.logger);
                    appMeasurement3.logger.debug.log("Register tcfPrefChangeListener.");
                    // The TCF task and listener are created once and reused, so repeated startups
                    // register the same listener object with the default preferences.
                    if (measurementClient.tcfListener == null) {
                        measurementClient.tcfTask = new DelayedRunnable(measurementClient, appMeasurement3, 2);
                        measurementClient.tcfListener = new PreferenceChangeListener(measurementClient);
                    }
                    AppContext appContext2 = appMeasurement3.prefs;
                    AppMeasurement.checkNotNull(appContext2);
                    SharedPreferences tcfPreferences = appContext2.getDefaultPreferences();
                    tcfPreferences.registerOnSharedPreferenceChangeListener(measurementClient.tcfListener);
                    AppMeasurement.checkComponent(measurementClient);
                    measurementClient.updateTcf();
                }
                PositionTracker firstOpen = appContext.firstOpen;
                // First open is persisted only when none is stored yet, using this instance's
                // firstOpenTime.
                if (firstOpen.get() == 0) {
                    AppMeasurement.checkStarted(logger);
                    verboseChannel.log(firstOpenTime, "Persisting first open");
                    firstOpen.set(firstOpenTime);
                }
                AppMeasurement.checkComponent(measurementClient);
                ClientAdapter clientAdapter = measurementClient.consentChecker;
                if (clientAdapter.isApplicable() && clientAdapter.needsReset()) {
                    AppContext appContext3 = ((AppMeasurement) clientAdapter.host).prefs;
                    AppMeasurement.checkNotNull(appContext3);
                    appContext3.tcfValue.x(null);
                }
                // When uploading is possible, the stored gmp_app_id is compared with the current
                // one; a change from one non-empty id to another wipes the preferences and local
                // data before the new id is saved.
                if (appMeasurement.canUpload()) {
                    if (!TextUtils.isEmpty(appMeasurement.getIdentity().getGmpAppId())) {
                        String gmpAppId = appMeasurement.getIdentity().getGmpAppId();
                        appContext.checkOnWorkerThread();
                        String string = appContext.getPreferences().getString("gmp_app_id", null);
                        if (!TextUtils.isEmpty(gmpAppId)) {
                            if (!TextUtils.isEmpty(string)) {
                                Preconditions.checkNotNull(gmpAppId);
                                if (!gmpAppId.equals(string)) {
                                    AppMeasurement.checkStarted(logger);
                                    infoChannel.log("Rechecking which service to use due to a GMP App Id change");
                                    appContext.checkOnWorkerThread();
                                    appContext.checkOnWorkerThread();
                                    // measurement_enabled is read before clear() and written back
                                    // afterwards, so the enabled setting survives the wipe; if it
                                    // was never stored it stays absent.
                                    Boolean bool = appContext.getPreferences().contains("measurement_enabled") ? Boolean.valueOf(appContext.getPreferences().getBoolean("measurement_enabled", true)) : null;
                                    SharedPreferences.Editor edit2 = appContext.getPreferences().edit();
                                    edit2.clear();
                                    edit2.apply();
                                    if (bool != null) {
                                        appContext.checkOnWorkerThread();
                                        SharedPreferences.Editor edit3 = appContext.getPreferences().edit();
                                        edit3.putBoolean("measurement_enabled", bool.booleanValue());
                                        edit3.apply();
                                    }
                                    // Besides the preferences, the local store, service data and
                                    // connection are reset, first open is rewritten with this
                                    // instance's time, and the instance id store is given null.
                                    appMeasurement.getLocalStore().clear();
                                    appMeasurement.serviceClient.resetData();
                                    appMeasurement.serviceClient.disconnect();
                                    firstOpen.set(firstOpenTime);
                                    instanceIdStore.x(null);
                                }
                            }
                        }
                        // The current id is saved whenever one exists, so the next start compares
                        // against it.
                        String currentAppId = appMeasurement.getIdentity().getGmpAppId();
                        appContext.checkOnWorkerThread();
                        SharedPreferences.Editor edit4 = appContext.getPreferences().edit();
                        edit4.putString("gmp_app_id", currentAppId);
                        edit4.apply();
                    }
                    boolean analyticsGranted = appContext.getConsent().isGranted(analyticsStorage);
                    // Without analytics storage consent the stored instance id is set to null
                    // before being copied into the client's instanceId reference.
                    if (!analyticsGranted) {
                        instanceIdStore.x(null);
                    }
                    AppMeasurement.checkComponent(measurementClient);
                    String instanceIdValue = instanceIdStore.w();
                    AtomicReference<String> atomicReference = measurementClient.instanceId;
                    atomicReference.set(instanceIdValue);
                    try {
                        // If the remote config class cannot be loaded, any stored feature rollouts
                        // are logged as a warning and set to null.
                        utilsHost.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException unused3) {
                        a4_2 featureRollouts = appContext.featureRollouts;
                        if (!TextUtils.isEmpty(featureRollouts.w())) {
                            AppMeasurement.checkStarted(logger);
                            logger.warn.log("Remote config removed with active feature rollouts");
                            featureRollouts.x(null);
                        }
                    }
                    if (!TextUtils.isEmpty(appMeasurement.getIdentity().getGmpAppId())) {
                        boolean enabled = appMeasurement.isEnabled();
                        SharedPreferences sharedPreferences = appContext.preferences;
                        // deferred_analytics_collection is written only when it was never stored
                        // and the config has no deferred setting; it records the opposite of
                        // isEnabled(), so a disabled app defers collection.
                        if ((sharedPreferences == null ? true : true ^ sharedPreferences.contains("deferred_analytics_collection")) && !config.hasDeferredCollection()) {
                            appContext.setDeferredCollection(!enabled);
                        }
                        if (enabled) {
                            AppMeasurement.checkComponent(measurementClient);
                            measurementClient.startCollection();
                        }
                        // Collection starts only when enabled, but the session timer reset, app
                        // instance id fetch and stored params send run for any app with a GMP app
                        // id.
                        SessionManager sessionManager = appMeasurement.sessionManager;
                        AppMeasurement.checkComponent(sessionManager);
                        sessionManager.sessionTimer.reset();
                        appMeasurement.getServiceClient().fetchAppInstanceId(new AtomicReference<>());
                        appMeasurement.getServiceClient().sendStoredParams(appContext.storedBundle.get());
                    }
                } else if (appMeasurement.isEnabled()) {
                    if (!appMeasurement.utils.hasPermission("android.permission.INTERNET")) {
                        AppMeasurement.checkStarted(logger);
                        errorChannel.log("App is missing INTERNET permission");
                    }
                    if (!appMeasurement.utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        AppMeasurement.checkStarted(logger);
                        errorChannel.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context context2 = appMeasurement.context;
                    if (!PackageChecker.from(context2).isPrivileged() && !config.isServiceProcess()) {
                        if (!MeasurementUtils.isReceiverEnabled(context2)) {
                            AppMeasurement.checkStarted(logger);
                            errorChannel.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!MeasurementUtils.isServiceEnabled(context2)) {
                            AppMeasurement.checkStarted(logger);
                            errorChannel.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    AppMeasurement.checkStarted(logger);
                    errorChannel.log("Uploading is not possible. App measurement disabled");
                }
                y8_2.a();
                // Trigger URIs are fetched only when the flag is on and trigger state is 1,
                // delayed so the fetch starts some time after boot.
                if (config.isFlagEnabled(null, SettingKeys.triggerUris)) {
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerUriState() == 1) {
                        long bootDelay = (long) ((Integer) SettingKeys.bootDelaySeconds.get(null)).intValue();
                        int nextInt = new Random().nextInt(5000);
                        appMeasurement.clock.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Delay is the boot delay plus up to 5 s of jitter minus time since boot,
                        // floored at 500 ms. Example: 30 s setting, jitter 2000, 10000 ms since
                        // boot gives 22000 ms, which is logged; 40000 ms since boot gives a
                        // negative value, so 500 is used without a log.
                        long fetchDelay = Math.max(500L, (bootDelay * 1000) + ((long) nextInt) - elapsedRealtime);
                        if (fetchDelay > 500) {
                            AppMeasurement.checkStarted(logger);
                            verboseChannel.log(fetchDelay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        AppMeasurement.checkComponent(measurementClient);
                        measurementClient.checkOnWorkerThread();
                        // The trigger task is created once per client and rescheduled on each
                        // startup.
                        if (measurementClient.triggerTask == null) {
                            measurementClient.triggerTask = new DelayedRunnable(measurementClient, appMeasurement3, 0);
                        }
                        measurementClient.triggerTask.schedule(fetchDelay);
                    }
                }
                // Set last, so the flag reads true only once the whole startup has run without
                // throwing.
                appContext.startupFlag.set(true);
                return;
            }
            case 7: {
                // Sets or removes a user property through the engine: a null from the payload's
                // c.b() means removal. Nothing happens when the engine has no app info for the
                // payload's app id, and a null app id fails the precondition check.
                MeasurementEngine engine = ((MeasurementBinder) this.target).service;
                engine.checkInitialized();
                zzah zzah = (zzah) this.payload;
                if (zzah.c.b() == null) {
                    String appId = zzah.a;
                    Preconditions.checkNotNull(appId);
                    zzr appInfo = engine.getAppInfo(appId);
                    if (appInfo != null) {
                        engine.removeProperty(zzah, appInfo);
                        break;
                    }
                } else {
                    String appId = zzah.a;
                    Preconditions.checkNotNull(appId);
                    zzr appInfo = engine.getAppInfo(appId);
                    if (appInfo != null) {
                        engine.setProperty(zzah, appInfo);
                        break;
                    }
                }
                break;
            }
            case 8: {
                com.google.android.gms.internal.measurement.n0_2 callback = (com.google.android.gms.internal.measurement.n0_2) this.payload;
                MeasurementClient client = (MeasurementClient) this.target;
                AppMeasurement clientHost = (AppMeasurement) client.host;
                AppMeasurement resultHost = (AppMeasurement) client.host;
                SessionManager sessionManager = clientHost.sessionManager;
                AppMeasurement.checkComponent(sessionManager);
                AppMeasurement sessionHost = (AppMeasurement) sessionManager.host;
                AppContext sessionPrefs = sessionHost.prefs;
                AppMeasurement.checkNotNull(sessionPrefs);
                Long sessionValue;
                // A session id is returned only when analytics storage consent is granted, the
                // session has not expired at the current wall-clock time and the stored id is
                // non-zero; every other case answers the callback with null.
                if (!sessionPrefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    AppMeasurement.checkStarted(sessionHost.logger);
                    sessionHost.logger.notice.log("Analytics storage consent denied; will not get session id");
                    sessionValue = null;
                } else {
                    AppMeasurement.checkNotNull(sessionPrefs);
                    PositionTracker sessionTracker = sessionPrefs.sessionId;
                    sessionHost.clock.getClass();
                    if (!sessionPrefs.isSessionExpired(System.currentTimeMillis()) && sessionTracker.get() != 0L) {
                        sessionValue = sessionTracker.get();
                    } else {
                        sessionValue = null;
                    }
                }
                // A found id goes back through utils.sendLong; a RemoteException while answering
                // null is logged instead of thrown.
                if (sessionValue != null) {
                    MeasurementUtils resultUtils = resultHost.utils;
                    AppMeasurement.checkNotNull(resultUtils);
                    resultUtils.sendLong(callback, sessionValue);
                    return;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    callback.M(null);
                    return;
                } catch (RemoteException e5) {
                    AppMeasurement.checkStarted(resultHost.logger);
                    resultHost.logger.error.log(e5, "getSessionId failed with exception");
                    return;
                }
            }
            case 9: {
                // Applies the payload Boolean as the measurement-enabled setting, passing true as
                // the second argument.
                MeasurementClient client = (MeasurementClient) this.target;
                client.setMeasurementEnabled((Boolean) this.payload, true);
                break;
            }
            case 10: {
                // Stores a new DMA consent only when hasPrecedence ranks its source over the
                // stored one; otherwise the proposed source is logged and nothing changes.
                MeasurementClient client = (MeasurementClient) this.target;
                AppContext appContext5 = ((AppMeasurement) client.host).prefs;
                MeasurementLogger consentLogger = ((AppMeasurement) client.host).logger;
                AppMeasurement.checkNotNull(appContext5);
                appContext5.checkOnWorkerThread();
                appContext5.checkOnWorkerThread();
                DmaConsent storedConsent = DmaConsent.parse(appContext5.getPreferences().getString("dma_consent_settings", null));
                Object obj2 = this.payload;
                int source = ((DmaConsent) obj2).source;
                if (CharMapper.hasPrecedence(source, storedConsent.source)) {
                    SharedPreferences.Editor edit5 = appContext5.getPreferences().edit();
                    // The serialized form is what later startups read back through
                    // DmaConsent.parse.
                    edit5.putString("dma_consent_settings", ((DmaConsent) obj2).serialized);
                    edit5.apply();
                    AppMeasurement.checkStarted(consentLogger);
                    consentLogger.verbose.log(obj2, "Setting DMA consent(FE)");
                    AppMeasurement appMeasurement5 = (AppMeasurement) client.host;
                    // After saving, a remote-capable service client gets a ServiceTask of kind 1;
                    // otherwise only a connected client is sent freshly built app info, and an
                    // unconnected one is left alone.
                    if (appMeasurement5.getServiceClient().isRemoteCapable()) {
                        ServiceClient serviceClient = appMeasurement5.getServiceClient();
                        serviceClient.checkOnWorkerThread();
                        serviceClient.checkInitialized();
                        serviceClient.runOnService(new ServiceTask(serviceClient, 1));
                    } else {
                        ServiceClient serviceClient = appMeasurement5.getServiceClient();
                        serviceClient.checkOnWorkerThread();
                        serviceClient.checkInitialized();
                        if (serviceClient.isConnected()) {
                            zzr appInfo = serviceClient.buildAppInfo(false);
                            serviceClient.runOnService(new AppInfoTask(serviceClient, appInfo));
                        }
                    }
                } else {
                    AppMeasurement.checkStarted(consentLogger);
                    consentLogger.info.log(source, "Lower precedence consent source ignored, proposed source");
                }
                break;
            }
            case 11: {
                // Installs the event interceptor on the worker thread; setting the first one or
                // the same instance again passes, while replacing a different existing interceptor
                // fails the state check.
                MeasurementClient client = ((AppMeasurementDynamiteService) this.target).a.measurementClient;
                AppMeasurement.checkComponent(client);
                Config2 interceptor = (Config2) this.payload;
                client.checkOnWorkerThread();
                client.checkInitialized();
                Config2 current = client.eventInterceptor;
                if (interceptor != current) {
                    Preconditions.checkState("EventInterceptor already set.", current == null);
                }
                client.eventInterceptor = interceptor;
                return;
            }
            case 12: {
                // Stores the new external id and resets identity only when an existing non-null id
                // differs; setting it for the first time or to the same value does not reset.
                String newValue = (String) this.target;
                AppMeasurement appMeasurement6 = (AppMeasurement) ((MeasurementClient) this.payload).host;
                AppIdentity identity = appMeasurement6.getIdentity();
                String current = identity.externalId;
                boolean changed = true;
                if (current == null || current.equals(newValue)) {
                    changed = false;
                }
                identity.externalId = newValue;
                if (changed) {
                    appMeasurement6.getIdentity().reset();
                }
                break;
            }
            case 13: {
                // Sends the current screen to the bound service; without a service the failure is
                // logged and nothing is sent.
                ServiceClient client = (ServiceClient) this.target;
                RemoteService service = client.service;
                AppMeasurement appMeasurement7 = (AppMeasurement) client.host;
                if (service == null) {
                    AppMeasurement.checkStarted(appMeasurement7.logger);
                    appMeasurement7.logger.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ScreenInfo screenInfo = (ScreenInfo) this.payload;
                    // A null ScreenInfo sends id 0 with null name and class; both forms pass this
                    // app's package name.
                    if (screenInfo == null) {
                        service.setCurrentScreen(0L, null, null, appMeasurement7.context.getPackageName());
                    } else {
                        service.setCurrentScreen(screenInfo.screenInstanceId, screenInfo.screenName, screenInfo.screenClass, appMeasurement7.context.getPackageName());
                    }
                    // The idle timer restarts only after a successful call, so a RemoteException
                    // leaves it untouched.
                    client.resetIdleTimer();
                    return;
                } catch (RemoteException e6) {
                    AppMeasurement.checkStarted(appMeasurement7.logger);
                    appMeasurement7.logger.error.log(e6, "Failed to send current screen to the service");
                    break;
                }
            }
            case 14: {
                // Forwards the disconnect for the given component to the connector's client.
                ServiceConnector connector = (ServiceConnector) this.target;
                ComponentName componentName = (ComponentName) this.payload;
                connector.client.onServiceDisconnected(componentName);
                break;
            }
            case 15: {
                // Handles a failed connection: the client's service reference is dropped first.
                // When the result's b value is 7777 a retry is scheduled after the configured
                // delay; any other value calls retryConnection().
                ServiceConnector connector = (ServiceConnector) this.target;
                ServiceClient client = connector.client;
                client.service = null;
                if (((ConnectionResult) this.payload).b == 7777) {
                    // The single-thread executor is created once per client and reused for later
                    // retries.
                    if (client.executor == null) {
                        client.executor = Executors.newScheduledThreadPool(1);
                    }
                    ScheduledExecutorService scheduledExecutorService = client.executor;
                    // The retry wraps this same action in a TaskRunnable of kind 18.
                    Runnable retryRunnable = new TaskRunnable(18, this);
                    long longValue = ((Long) SettingKeys.serviceRetryDelay.get(null)).longValue();
                    scheduledExecutorService.schedule(retryRunnable, longValue, TimeUnit.MILLISECONDS);
                    break;
                } else {
                    client.retryConnection();
                    break;
                }
            }
            case 16: {
                // On the worker thread, the runnable joins the engine's lazily created
                // pendingTasks list, and the engine is then asked to process that list.
                MeasurementEngine engine = (MeasurementEngine) this.payload;
                engine.checkInitialized();
                Runnable runnable = (Runnable) this.target;
                engine.getScheduler().checkOnWorkerThread();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add(runnable);
                engine.processPending();
                break;
            }
            case 17: {
                // Logs to the FA tag, then reports the job finished through the service held in
                // the payload, which must implement JobCallback.
                ActionListener holder = (ActionListener) this.payload;
                JobParameters jobParameters = (JobParameters) this.target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobCallback) ((Service) holder.value)).onJobFinished(jobParameters);
                break;
            }
            default: {
                // Starts the notification service after a one-second pause on the calling thread;
                // any failure inside the try, including interruption of the sleep or a refused
                // startService, is logged instead of thrown.
                Intent intent = (Intent) this.payload;
                try {
                    Thread.sleep(1000);
                    DebugLogger.d("BrightNotification", "start bright notification service " + intent);
                    ((Context) ((NotificationStarter) this.target).context).startService(intent);
                    break;
                } catch (Exception exc) {
                    Formatter.logError(exc, new StringBuilder("send bright notification error "), "BrightNotification");
                    break;
                }
            }
        }
    }
}
