package storage;

import android.os.Environment;

import java.io.File;

/**
 * Shared storage folders.
 */
public final class StorageUtils {
    /** The public folder of the given type (Environment.DIRECTORY_*), created when missing. */
    public static File getPublicDirectory(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
