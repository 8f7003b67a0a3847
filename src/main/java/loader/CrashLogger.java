package loader;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Native-library and model-file helpers of the identity SDK.
 */
public final class CrashLogger {
    private CrashLogger() {
    }

    /** Whether System.loadLibrary may be tried: only on a device (Dalvik/ART) VM. */
    public static boolean canLoadLibrary() {
        String vm = System.getProperty("java.vm.name", "");
        return vm.contains("Dalvik") || vm.contains("ART");
    }

    /** Copies the asset of that name into the app's files directory; false when there is none. */
    public static boolean copyAssetToFiles(Context context, String name) throws Exception {
        File target = new File(context.getFilesDir(), name);
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (java.io.IOException e) {
            return false;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
