package files;

import java.io.File;

/** Helpers for files the app writes. */
public class FileHelper {
    /** Makes the parent folders of path, so a file can be written there. */
    public static void prepareSavePath(String path) {
        if (path == null) {
            return;
        }
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
