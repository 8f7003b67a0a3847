/*
 * Holds process-wide app facts in static fields, filled by init once the Application exists. init
 * runs in a fixed order: initCommonValue comes before initDebugValue, which reads the version
 * name, and initTag and initDebugValue come before initLog, which uses the tag and the debug flag.
 * buildClient then composes the client string from those values, and detectEmulator later rebuilds
 * it on a background thread once the emulator and root checks finish. Most getters just return the
 * fields, so reads before init see the defaults.
 */
package com.dalvenix.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.dalvenix.core.log.XLogProxy;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.util.ChannelUtils;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.ResourceUtils;
import com.dalvenix.core.util.Utils;
import com.dalvenix.core.util.emulator.EmulatorCheckUtil;

import java.io.File;

import network.NetworkStatus;

import emulator.EmulatorCheckCallback;

import storage.StorageUtils;

public final class CoreValue {
   public static Application application;
   public static int appVersionCode;
   public static String appVersionName = "";
   public static String processName = "";
   public static boolean debuggable = false;
   public static String tag = "";
   public static String channelName = "";
   /**
    * Volatile because the background detection thread rewrites client, emulatorDetected and
    * rootDetected while other threads read them.
    */
   public static volatile String client = "";
   public static volatile boolean emulatorDetected = false;
   public static String miyaVersionName;
   public static volatile boolean rootDetected = false;

   public CoreValue() {
      super();
   }

   /**
    * Looked up lazily and cached; if the application is unset or the lookup returns empty, the
    * next call tries again.
    */
   public static String channelName() {
      if (TextUtils.isEmpty(channelName) && application != null) {
         channelName = ChannelUtils.getChannel(application);
      }

      return channelName;
   }

   public static String getClient() {
      return client;
   }

   /**
    * Only debuggable builds honour a stored choice. Nothing stored gives Test and a stored ordinal
    * 0 gives Debug; non-debug builds and out-of-range values fall back to Product.
    */
   public static UriSetting getUriSetting() {
      if (debuggable()) {
         int index = Config.getInstance(application).getInt("PREF_URI_SETTING", -1);
         // nothing stored yet: debug builds default to the test environment
         if (index == -1) {
            return UriSetting.Test;
         }
         if (index > -1 && index < UriSetting.values().length) {
            return UriSetting.values()[index];
         }
      }
      return UriSetting.Product;
   }

   public static void init(Application app) {
      // An existing processName is kept, so an earlier isCurrentProcess call may already have
      // filled it.
      if (TextUtils.isEmpty(processName)) {
         processName = Utils.getProcessName();
      }

      application = app;
      initTag();
      initCommonValue(app);
      initDebugValue(app);
      initLog();
      NetworkStatus.init(app);
      buildClient();
      detectEmulator();
   }

   public static void initCommonValue(Context app) {
      try {
         PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
         appVersionCode = packageInfo.versionCode;
         appVersionName = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
         // A missing package leaves the version code and name at their defaults.
         e.fillInStackTrace();
      }

   }

   public static void initDebugValue(Context context) {
      // A version name containing "-SNAPSHOT" marks the build debuggable without asking Utils;
      // otherwise Utils decides.
      debuggable = appVersionName.contains("-SNAPSHOT");
      if (!debuggable) {
         debuggable = Utils.isDebugMode(context);
      }

   }

   public static void initLog() {
      L.tag = tag;
      L.childDir = "/logs";
      // The main process logs under Documents/logs and Documents/logsCache. Any other process
      // nests both under a folder named after itself, so each process writes to its own folders.
      if (isMainProcess()) {
         L.logDir = StorageUtils.getPublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + L.childDir;
         L.cacheDir = StorageUtils.getPublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/logsCache";
      } else {
         L.logDir = StorageUtils.getPublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + processName + L.childDir;
         L.cacheDir = StorageUtils.getPublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + processName + "/logsCache";
      }

      // Debuggable builds get level 1 with console output; other builds get level 2 with the
      // console off.
      XLogProxy.setLevel(debuggable ? 1 : 2);
      XLogProxy.setConsoleLogEnabled(debuggable);
      L.info("CoreValue", "gDebuggable:%b, sLogDir:%s, sCacheDir:%s", Boolean.valueOf(debuggable), L.logDir, L.cacheDir);
   }

   public static void initTag() {
      tag = ResourceUtils.getMetaValue(application, "TAG", "");
      if (TextUtils.isEmpty(tag)) {
         // Without a TAG meta-data value the last package segment is used, so "com.example.app"
         // gives "app".
         String[] subStrings = application.getPackageName().split("\\.");
         tag = subStrings[subStrings.length - 1];
      }

   }

   public static boolean isCurrentProcess(Context context) {
      if (TextUtils.isEmpty(processName)) {
         processName = Utils.getProcessName();
      }

      // The main process is the one whose name equals the package name; an unknown process name
      // counts as not current.
      return !TextUtils.isEmpty(processName) && context.getPackageName().equals(processName);
   }

   public static boolean isEmulator() {
      return emulatorDetected;
   }

   public static boolean isEmulatorDetected() {
      return emulatorDetected;
   }

   public static boolean isMainProcess() {
      return isCurrentProcess(application);
   }

   public static boolean debuggable() {
      // This only warns: the flag is still returned, and it stays false until initDebugValue runs.
      if (application == null) {
         L.warn("CoreValue", "CoreValue not init yet!");
      }

      return debuggable;
   }

   // client string: platform, OS version, device, app version, version code, emulator and root flags
   public static void buildClient() {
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
      // miyaVersionName, once set, takes the place of the app version name.
      s.append(miyaVersionName != null ? miyaVersionName : versionName());
      s.append(";");
      s.append(versionCode());
      s.append(";");
      // Each flag keeps its slot when false. Version code 5 with neither flag ends "5;;;", and
      // with only the emulator flag it ends "5;IsEmulator:true;;".
      if (emulatorDetected) {
         s.append("IsEmulator:true;");
      } else {
         s.append(";");
      }

      if (rootDetected) {
         s.append("IsRoot:true;");
      } else {
         s.append(";");
      }

      client = s.toString();
      L.info("CoreValue", "initClient sClient=" + client);
   }

   public static void detectEmulator() {
      // Detection runs on the ExecutorCenter pool, so init returns before it ends. The client
      // built during init reflects the flags as they stood before detection, until refreshClient
      // rebuilds it here.
      ExecutorCenter.getInstance().execute(new Runnable() {
         @Override
         public void run() {
            CoreValue.emulatorDetected = EmulatorCheckUtil.getSingleInstance().isEmulator(CoreValue.application, new EmulatorCheckCallback() {
               @Override
               public void onFound(String findEmulator) {
                  L.info("CoreValue", "detectEmulator findEmulator:%s", findEmulator);
               }
            });
            L.info("CoreValue", "detectEmulator sIsEmulator:%b", Boolean.valueOf(CoreValue.isEmulatorDetected()));
            CoreValue.rootDetected = EmulatorCheckUtil.getSingleInstance().isRooted();
            L.info("CoreValue", "detectEmulator sHasRoot:%b", Boolean.valueOf(CoreValue.rootDetected));
            CoreValue.refreshClient();
         }
      });
   }

   public static void refreshClient() {
      buildClient();
   }

   public static void setMiyaVersionName(String miyaVersionName) {
      CoreValue.miyaVersionName = miyaVersionName;
      L.info("CoreValue", "setMiyaVersionName sMiyaVersionName=" + CoreValue.miyaVersionName);
      // Rebuilds at once so that client carries the new name.
      buildClient();
   }

   public static void setUriSetting(UriSetting uriSetting) {
      // Non-debug builds ignore the call and nothing is stored; the saved ordinal is what
      // getUriSetting reads back.
      if (debuggable() && uriSetting != null) {
         Config.getInstance(application).setInt("PREF_URI_SETTING", uriSetting.ordinal());
      }

   }

   public static int versionCode() {
      return appVersionCode;
   }

   public static String versionName() {
      return appVersionName;
   }

   public static enum UriSetting {
      Debug,
      Test,
      Product;

      private UriSetting() {
      }
   }
}
