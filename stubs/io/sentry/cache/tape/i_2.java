// Stand-in for Sentry's tape QueueFile (obfuscated tape.i_2): a file-backed store of at most maxElements entries; d opens its file.
package io.sentry.cache.tape;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class i_2 {
    public final File file;
    public final RandomAccessFile raf;
    public final int maxElements;

    public i_2(File file, RandomAccessFile raf, int maxElements) throws IOException {
        this.file = file;
        this.raf = raf;
        this.maxElements = maxElements;
        if (raf.length() > 0 && raf.length() < 4) {
            throw new IOException("File is corrupt; length stored in header (" + raf.length() + ") is invalid.");
        }
    }

    public static RandomAccessFile d(File file) throws FileNotFoundException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new RandomAccessFile(file, "rwd");
    }
}
