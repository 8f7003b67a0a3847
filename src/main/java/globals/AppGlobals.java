package globals;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalvenix.core.log.L;

/**
 * Process-wide values set at start by BaseApp (application, tag, version, debuggable, channel) and
 * by the device check StartupTask(16) (isEmulator, hasRoot). The same holder as
 * com.dalvenix.core.CoreValue.
 */
public final class AppGlobals {
    public static Application application;
    /** The process name, the log sub-folder of processes other than the main one. */
    public static String defaultTag = "";
    public static String tag = "";
    public static int versionCode;
    public static String versionName = "";
    public static boolean debuggable = false;
    public static String channel = "";
    public static volatile String client = "";
    public static volatile boolean isEmulator = false;
    public static volatile boolean hasRoot = false;

    private AppGlobals() {
    }

    public static boolean isDebug() {
        return debuggable;
    }

    public static String processName() {
        return Application.getProcessName();
    }

    /** True when this process is the app's main process, whose name is the package name. */
    public static boolean isMainProcess(Context context) {
        String processName = processName();
        return context != null && !TextUtils.isEmpty(processName) && context.getPackageName().equals(processName);
    }

    /** Builds the client description sent with requests, as CoreValue.buildClient does. */
    public static void initDefaults() {
        StringBuilder s = new StringBuilder();
        s.append("android;");
        s.append(Build.VERSION.RELEASE);
        s.append(":");
        s.append(Build.VERSION.SDK_INT);
        s.append(";");
        s.append(Build.BRAND);
        s.append(":");
        s.append(Build.MODEL);
        s.append(";");
        s.append(versionName);
        s.append(";");
        s.append(versionCode);
        s.append(";");
        s.append(isEmulator ? "IsEmulator:true;" : ";");
        s.append(hasRoot ? "IsRoot:true;" : ";");
        client = s.toString();
        L.info("CoreValue", "initClient sClient=" + client);
    }

    /** Called by the device check once isEmulator and hasRoot are set: the client text is rebuilt. */
    public static void onDeviceChecked() {
        initDefaults();
    }
}
