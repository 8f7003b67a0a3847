// Stand-in for an obfuscated game-package processing task (h_2): checks the downloaded file is still there and hands its path back (null if gone).
package io.flutter.plugins.webviewflutter;

import com.google.crypto.tink.internal.h0_2;
import java.io.File;

public class h_2 implements Runnable {
    public final Object owner;
    public final String path;
    public final File file;
    public final long size;
    public final Object key;
    public final h0_2 callback;

    public h_2(Object owner, String path, File file, long size, Object key, h0_2 callback) {
        this.owner = owner;
        this.path = path;
        this.file = file;
        this.size = size;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.c(file.isFile() ? path : null);
    }
}
