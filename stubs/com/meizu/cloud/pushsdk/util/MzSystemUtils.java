// Stand-in for Meizu push's system utilities (com.meizu.cloud.pushsdk.util.MzSystemUtils): the app's documents folder.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Environment;
import java.io.File;

/**
 * When getExternalFilesDir gives null, the Documents folder under internal storage is used
 * instead.
 */
public final class MzSystemUtils {
    private MzSystemUtils() {}

    public static String getDocumentsPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOCUMENTS);
        }
        return dir.getAbsolutePath();
    }
}
