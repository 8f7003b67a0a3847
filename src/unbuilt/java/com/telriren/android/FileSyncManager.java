package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch.DispatchRunnable;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileSyncManager {

    public static final FileSyncManager INSTANCE = new FileSyncManager();
    /**
     * Single worker thread, so queued syncs run one at a time and in submission order.
     */
    public final ExecutorService executor;
    public String baseName = null;

    public FileSyncManager() {
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(decode("3d34353435190e3e3236303e", 40)));
    }

    // Decodes an obfuscated hex string using a chained XOR keyed by the seed.
    public static String decode(String hex, int seed) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x1a);
            // The first byte uses a fixed mask and not the key. A one-byte input therefore gives
            // the same result for any seed.
            byte prev = (byte) (bytes[0] ^ 0x49);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public final void scheduleSync(final Context context) {
        // Nothing is queued until baseName holds a value.
        if(!TextUtils.isEmpty(baseName)) {
            executor.submit(new DispatchRunnable(this,20, context));
        }
    }

    /**
     * Writes baseName to preferences and to a file under getFilesDir(). Any failure is dropped
     * silently.
     */
    public final void performSync(Context context) {
        try {
            PrefsStore.putString(context, FileMigrationHelper.computeName(false, decode("1d6a6166767a7e78767677", 96)), baseName);
            FileContentWriter.writeFile(new File(context.getFilesDir().getAbsolutePath(), FileMigrationHelper.computeName(false, decode("670f45525d", 79))), baseName);
        } catch (Exception ignored) {
        }
    }

}
