/*
 * Keeps one process-wide resource root in a static field and copies the beauty SDK's assets below
 * it. setResPath must run before copyRes or getResPath, which throw IllegalStateException while
 * the root is null or empty. The root is stored with a trailing separator, so folder names can be
 * appended directly.
 */
package com.sytetor.rtc.rtc_live_video_plugin.beauty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.xmagic.XmagicApi;
import com.tencent.xmagic.util.FileUtil;

import java.io.File;

public class XmagicResParser {

    private static final String TAG = "zgf";
    private static String sResPath;

    private XmagicResParser() {
    }

    public static boolean copyRes(Context context) {
        ensureResPathAlreadySet();


        String[] src4;
        String[] dest;
        // The result code is only logged, and copying goes on whatever it is.
        int ret1 = XmagicApi.addAiModeFilesFromAssets(context, sResPath);
        Log.e(TAG, "add ai model files result = " + ret1);

        src4 = new String[]{"lut"};
        int src4Len = src4.length;

        for (int i = 0; i < src4Len; ++i) {
            String item = src4[i];
            // The lut asset folder lands under light_material, so a root of /r/ gives
            // /r/light_material/lut; the first failed copy makes copyRes return false at once.
            if (!FileUtil.copyAssets(context, item, sResPath + "light_material" + File.separator + item)) {
                Log.d(TAG, "copyRes: fail,path=" + item + ",new path=" + sResPath + "light_material" + File.separator + item);
                return false;
            }
        }

        dest = new String[]{"MotionRes"};
        int srcLen = dest.length;

        for (int i = 0; i < srcLen; ++i) {
            String s = dest[i];
            if (!FileUtil.copyAssets(context, s, sResPath + s)) {
                Log.d(TAG, "copyRes: fail,path=" + s + ",new path=" + sResPath + s);
                return false;
            }
        }

        return true;
    }

    private static void ensureResPathAlreadySet() {
        if (TextUtils.isEmpty(sResPath)) {
            throw new IllegalStateException("resource path not set, call XmagicResParser.setResPath() first.");
        }
    }

    public static String getResPath() {
        ensureResPathAlreadySet();
        return sResPath;
    }

    public static void setResPath(String resPath, String zipFileRes) {
        //解压zip
        AppUtils.unZipFile(zipFileRes, resPath);
        setResPath(resPath);
    }

    public static void setResPath(String resPath) {
        String separator = File.separator;
        // Adds the separator only when it is missing: /sdcard/res becomes /sdcard/res/, while
        // /sdcard/res/ is kept as it is.
        XmagicResParser.sResPath = resPath.endsWith(separator) ? resPath : resPath + separator;
    }
}
