/*
 * Loads the native libraries behind light-sdk, either from a given directory or by name, and
 * records that a load was attempted. setLibraryPathAndLoad() falls back to a plain light-sdk load
 * when setLibPathAndLoad() has not run.
 */
package org.draletro.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class XmagicLibHelper {
  private static final String TAG = "XmagicLibHelper";
  private static boolean mLibPathSet;
  private final static String ENTERPRISE_COMBO_TYPE = "DEFAULT";

  /**
   * Tries the absolute file first and, on UnsatisfiedLinkError, loads by name from the default
   * search path; path "/data/x/" with name "pag" gives "/data/x/libpag.so".
   */
  private static boolean loadLib(String path, String libName) {
    Log.w(TAG, "loadLib: path=" + path + ",libName=" + libName);
    boolean loaded = false;
    try {
      System.load(path + "lib" + libName + ".so");
      Log.w(TAG, "loadLib: try 1 success");
      loaded = true;
    } catch (UnsatisfiedLinkError e) {
      Log.w(TAG, "loadLib try 1: error=" + e.toString());
    }
    if (loaded) {
      return true;
    }
    try {
      System.loadLibrary(libName);
      Log.w(TAG, "loadLib: try 2 success");
      loaded = true;
    } catch (UnsatisfiedLinkError e) {
      Log.w(TAG, "loadLib try 2: error=" + e.toString());
    }
    return loaded;
  }

  public static boolean setLibPathAndLoad(String libPath) {
    // Set before anything loads, so even a failed attempt stops setLibraryPathAndLoad() from
    // trying again.
    mLibPathSet = true;
    Log.w(TAG, "setLibPath: path=" + libPath);
    if (TextUtils.isEmpty(libPath)) {
      try {
        System.loadLibrary("light-sdk");
        Log.w(TAG, "setLibPathAndLoad,light-sdk,success");
        return true;
      } catch (UnsatisfiedLinkError e) {
        Log.e(TAG, "setLibPathAndLoad,light-sdk,error=" + e.toString());
        return false;
      }

    }
    // Without a trailing separator, "dir" would become "dirlibpag.so".
    if (!libPath.endsWith(File.separator)) {
      libPath += File.separator;
    }
    // a failure here is ignored
    loadLib(libPath, "YTCommonXMagic");
    // From here the libraries load in fixed order, and the first failure returns false with later
    // ones left unloaded.
    if (!loadLib(libPath, "v8jni")) {
      return false;
    }
    if (!loadLib(libPath, "ace_zplan")) {
      return false;
    }
    String[] libNames = new String[] { "tecodec", "pag", "light-sdk" };
    for (String libName : libNames) {
      if (!loadLib(libPath, libName)) {
        return false;
      }
    }
    return true;
  }

  public static boolean setLibraryPathAndLoad() {
    Log.w(TAG, "XmagicLibHelper constructor，" + " mLibPathSet=" + mLibPathSet);
    if (!mLibPathSet) {
      return setLibPathAndLoad(null);//if nothing,just load liblight-sdk.so
    }
    // Returns true without checking whether the earlier load succeeded.
    return true;
  }

}
