package files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteRecursively(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child.getPath());
            }
        }
        file.delete();
    }

    /**
     * Extracts every entry of the zip into the folder and returns the files written. Entries
     * that would land outside the folder are skipped.
     */
    public static File[] unzipTo(String zipPath, String dirPath) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        String base = dir.getCanonicalPath() + File.separator;
        List<File> files = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                if (!(target.getCanonicalPath() + File.separator).startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry);
                     FileOutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                files.add(target);
            }
        }
        return files.toArray(new File[0]);
    }
}
