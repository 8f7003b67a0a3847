/*
 * Opens files for buffered reading and closes streams quietly, turning I/O failures into a logged
 * null or into nothing.
 */
package com.qualara.lib.apm.cpuprofiler.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {
    /** A reader on the file, or null when it cannot be opened. */
    public static BufferedReader openBuffer(File file) {
        try {
            return new BufferedReader(new FileReader(file));
        } catch (IOException e) {
            // Also covers a missing or unreadable file, since FileNotFoundException is an
            // IOException; callers must check for null.
            CpuLogger.e("openBuffer failed", e);
            return null;
        }
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // A failing close is swallowed.
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
