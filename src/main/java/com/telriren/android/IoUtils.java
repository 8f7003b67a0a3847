/*
 * Closes a Closeable, skipping null and swallowing any exception that close throws.
 */
package com.telriren.android;

import java.io.Closeable;

/**
 * IO 工具类
 */
public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
