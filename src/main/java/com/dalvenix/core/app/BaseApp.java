/*
 * Bootstraps a process of the app: onBaseContextAttached loads secondary dex files, init stores
 * the Application, and onCreate runs once per process. onCreate fills the shared CoreValue fields
 * (process name, tag, version, debuggable flag), points logging at per-process directories and
 * creates the SDK log folders. It then seeds NetworkUtil's state, registers a default network
 * callback, builds the client and posts startup tasks. Only in the main process does it go on to
 * initInMainProcess, which sets up HTTPS, activity tracking and services and then calls the
 * onRegisterServices hook. init must run before onCreate, since every accessor returns the stored
 * gContext.
 */
package com.dalvenix.core.app;

import app.file.FileUtils2;
import app.lifecycle.ActivityLifecycleListener;
import app.network2.NetworkState;
import app.network2.NetworkUtil;
import app.task.StartupTask;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalvenix.core.util.DontProguardClass;
import com.tencent.mars.xlog.Xlog;

import https.TlsSocketFactory;

import com.dalvenix.core.CoreValue;

import com.dalvenix.core.log.L;

import hashing.HashUtil;

import com.dalvenix.core.log.XLogProxy;

import multidex.MultiDexInstaller;

import com.dalvenix.core.service.ServiceCenter;

import mainthread.MainThreadDispatcher;

import com.dalvenix.core.util.ChannelUtils;

import parcel.ParcelReader;

import paths.LogPaths;

import com.dalvenix.core.util.ResourceUtils;
import com.dalvenix.core.util.Utils;

import format.Formatter;

import unnamed.StringFormatter;

import text.LogFormatter;

import javax.net.ssl.HttpsURLConnection;

import java.io.File;
import java.util.HashSet;

@DontProguardClass
public class BaseApp {
    private static final String TAG = "BaseApp";
    /**
     * Bound to the main looper when the class loads, so anything posted here runs on the UI thread
     * whatever thread posts it.
     */
    public static Handler gMainHandle = new Handler(Looper.getMainLooper());
    public static ActivityStack gStack = new ActivityStack();
    /**
     * Static, so the guard holds across every BaseApp instance in the process, not just the one
     * whose onCreate ran first.
     */
    private static boolean sInit = false;
    public static Application getApplication() {
        return gContext;
    }

    public static Context getContext() {
        return gContext;
    }

    /**
     * Must be called before onCreate; otherwise getApplication returns null and the first call on
     * it in onCreate throws.
     */
    public void init(Application application) {
        gContext = application;
    }

    public static Application gContext;

    /**
     * Reached only from the end of onCreate, and only in the main process.
     */
    public void initInMainProcess() {
        try {
            // If building or installing the socket factory fails, the error is logged and the
            // platform default factory stays in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory());
        } catch (Exception e) {
            L.log(4, "HttpsConfig", "HttpsConfig init", e);
        }

        getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleListener(2));
        // The loader and manager are built and the service thread started before
        // onRegisterServices runs, so the registry is ready for the mappings.
        ServiceCenter.instance().initServices();
        onRegisterServices();
    }

    public void onBaseContextAttached(Context context) {
        // Loads the secondary dex files when the VM has no native multidex support.
        HashSet installedApk = MultiDexInstaller.installedApk;
        Log.i("MultiDex", "Installing application");
        // Returns at once on VMs that load every dex file themselves, so install is never
        // attempted there.
        if (MultiDexInstaller.vmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = context.getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                applicationInfo = null;
            }
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            // Any failure here is rethrown below as a RuntimeException, which aborts startup
            // instead of running with missing classes.
            MultiDexInstaller.install(context, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
        } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }

    /**
     * Empty hook; subclasses override it to react to configuration changes.
     */
    public void onConfigurationChanged(Configuration configuration) {
        return;
    }

    public void onCreate() {
        // A second call only logs a warning, so the setup below runs at most once per process.
        if (sInit) {
            L.warn(TAG, "BaseApp has onCreate!!");
            return;
        }

        sInit = true;
        Application application = getApplication();
        // processName is filled here before the log paths for other processes read it below.
        if (TextUtils.isEmpty(CoreValue.processName)) {
            CoreValue.processName = Utils.getProcessName();
        }

        CoreValue.application = application;
        CoreValue.tag = ResourceUtils.getMetaValue(application, "TAG", "");
        // With no TAG meta value, the last segment of the package name is used, e.g.
        // "com.example.demo" gives "demo".
        if (TextUtils.isEmpty(CoreValue.tag)) {
            String[] items = CoreValue.application.getPackageName().split("\\.");
            CoreValue.tag = items[items.length - 1];
        }

        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            CoreValue.appVersionCode = packageInfo.versionCode;
            CoreValue.appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException illegalStateException) {
            illegalStateException.fillInStackTrace();
        }

        // Version names containing "-SNAPSHOT" count as debuggable outright; otherwise the flag
        // bit in the manifest's ApplicationInfo decides, and it stays false if the lookup fails.
        CoreValue.debuggable = CoreValue.appVersionName.contains("-SNAPSHOT");
        if (!CoreValue.debuggable) {
            PackageManager packageManager = application.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(application.getPackageName(), 128);
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                nameNotFoundException.printStackTrace();
            }

            CoreValue.debuggable = applicationInfo != null && (applicationInfo.flags & 2) > 0;
        }

        String path = FileUtils2.getCacheDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        L.tag = CoreValue.tag;
        // The main process logs under path + "/logs"; every other process gets a subdirectory
        // named after its process name, so processes never write to the same log files.
        if (CoreValue.isMainProcess()) {
            L.logDir = HashUtil.joinPath(path, "/logs");
            L.cacheDir = HashUtil.joinPath(path, "/logsCache");
        } else {
            L.logDir = Formatter.combine(LogFormatter.newBuilder(path).append(File.separator), CoreValue.processName, "/logs");
            L.cacheDir = Formatter.combine(StringFormatter.builderOf(path, File.separator), CoreValue.processName, "/logsCache");
        }

        boolean debuggable = CoreValue.debuggable;
        // Debuggable builds get the lower log level and console output; release builds keep
        // logging to files only.
        XLogProxy.level = debuggable ? 1 : 2;
        XLogProxy.consoleLogEnabled = debuggable;
        Xlog.setConsoleLogOpen(0L, debuggable);
        L.info("CoreValue", "gDebuggable:%b, sLogDir:%s, sCacheDir:%s", CoreValue.debuggable, L.logDir, L.cacheDir);

        LogPaths.xmagicDir = application.getApplicationContext().getExternalFilesDir(null) + "/log/xmagic";
        LogPaths.gmeDir = HashUtil.joinPath(path, "/gme_logs/");
        File gmeLogDir = new File(LogPaths.gmeDir);
        // Each SDK log folder is created only when absent; mkdir makes just the last path segment.
        if (!gmeLogDir.exists()) {
            gmeLogDir.mkdir();
        }

        LogPaths.trtcDir = HashUtil.joinPath(path, "/trtc_logs");
        File trtcLogDir = new File(LogPaths.trtcDir);
        if (!trtcLogDir.exists()) {
            trtcLogDir.mkdir();
        }

        LogPaths.volcengineDir = HashUtil.joinPath(path, "/volcengine_logs");
        File vicenLogDir = new File(LogPaths.volcengineDir);
        if (!vicenLogDir.exists()) {
            vicenLogDir.mkdir();
        }

        LogPaths.agoraDir = HashUtil.joinPath(path, "/agora_logs");
        File agoraLogDir = new File(LogPaths.agoraDir);
        if (!agoraLogDir.exists()) {
            agoraLogDir.mkdir();
        }

        Handler networkHandler = NetworkUtil.mainHandler;
        Context context = application.getApplicationContext();
        NetworkState networkState = NetworkUtil.getNetworkState(context);
        // Seeds the cached availability and type from a synchronous query, so callers have a value
        // before the first callback arrives.
        NetworkUtil.available = networkState.connected;
        NetworkUtil.networkType = networkState.type;
        L.info("NetworkUtil", "registerNetworkCallback:[start], isNetworkAvailable=" + NetworkUtil.available + ", networkType=" + NetworkUtil.networkType + ", isVPN=" + NetworkUtil.vpn);
        Object obj = NetworkUtil.lock;
        // Under NetworkUtil.lock, any task still queued on the handler is removed before
        // currentState is replaced, so an older queued update cannot run after the fresh state has
        // been set.
        synchronized (obj) {
            if (NetworkUtil.pendingTask != null) {
                NetworkUtil.mainHandler.removeCallbacks(NetworkUtil.pendingTask);
                NetworkUtil.pendingTask = null;
            }

            NetworkUtil.currentState = new NetworkState(NetworkUtil.available, NetworkUtil.networkType);
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
        if (connectivityManager != null) {
            io.sentry.android.core.internal.util.a_2 defaultNetworkCallback = new io.sentry.android.core.internal.util.a_2(1, context);
            try {
                // A failed registration is logged and startup continues, leaving only the state
                // seeded above.
                connectivityManager.registerDefaultNetworkCallback(defaultNetworkCallback);
            } catch (Exception e) {
                L.log(4, "NetworkUtil", "registerNetworkCallback", e);
            }
        }

        CoreValue.buildClient();
        // Two startup tasks are queued rather than run inline, so they execute after onCreate
        // returns.
        MainThreadDispatcher.getInstance().post(new StartupTask(16));
        gMainHandle.post(new StartupTask(17));
        String versionName = CoreValue.appVersionName;
        Integer codeVersion = CoreValue.appVersionCode;
        // The channel is looked up once and cached; an already set channelName is kept.
        if (TextUtils.isEmpty(CoreValue.channelName)) {
            if (CoreValue.application != null) {
                CoreValue.channelName = ChannelUtils.getChannel(CoreValue.application);
            }
        }

        String channel = CoreValue.channelName;
        String deviceInfo;
        // Device info is computed once and cached, e.g. "Maker-Model-13" for manufacturer "Maker",
        // model "Model" and release "13".
        if (TextUtils.isEmpty(ParcelReader.deviceInfo)) {
            deviceInfo = Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.VERSION.RELEASE;
            ParcelReader.deviceInfo = deviceInfo;
        } else {
            deviceInfo = ParcelReader.deviceInfo;
        }

        L.info("BaseApp", "app init, v%s-%d-%s-%s", versionName, codeVersion, channel, deviceInfo);
        // Secondary processes stop after the shared setup above; only the main process initialises
        // HTTPS, lifecycle tracking and services.
        if (CoreValue.isMainProcess()) {
            L.info("BaseApp","main process init");
            initInMainProcess();
            return;
        }
    }

    public void onLowMemory() {
        L.debug("BaseApp", "onLowMemory!");
    }

    /**
     * Empty hook that subclasses override to register their services; it runs after
     * ServiceCenter.initServices, so the registry already exists.
     */
    public void onRegisterServices() {
        return;
    }

    public void onTerminate() {
        L.debug("BaseApp", "onTerminate");
        // Flushes buffered log output before the process ends, so the last entries are not lost.
        Xlog.appenderFlush(0L, true);
    }

    public void onTrimMemory(int level) {
        // Only levels of 15 or higher are logged; e.g. a level of 10 is ignored and 20 is logged.
        if (level >= 15) {
            L.debug("BaseApp", "onTrimMemory [%d]", level);
        }
    }
}
