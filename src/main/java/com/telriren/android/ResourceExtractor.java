package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ResourceExtractor {

    /**
     * Each pair of hex digits becomes one byte. The first byte is XORed with 8, and each later
     * byte with the previous decoded byte and seed ^ 6 (seed 79 gives 73). An input under two
     * characters fails at bytes[0] and yields "".
     */
    public static String decode(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                bytes[index] = (byte) ((("0123456789abcdef".indexOf(chars[pos + 1]) & 255) | (("0123456789abcdef".indexOf(chars[pos]) << 4) & 240)));
            }
            byte key = (byte) (seed ^ 6);
            bytes[0] = (byte) (bytes[0] ^ 8);
            for (int index = 1; index < length; index++) {
                bytes[index] = (byte) ((bytes[index] ^ bytes[index - 1]) ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Copies the matching APK entry into file, then makes it readable and executable by all and
     * read-only. Every throwable, including MismatchException, reaches the caller undeclared.
     */
    public final void extract(Context context, String[] subDirs, String fileName, File file) {
        try {
            ZipEntryHolder holder = findEntry(context, subDirs, fileName);
            if (holder == null) {
                String[] packages;
                try {
                    packages = findPackages(context, fileName);
                } catch (Exception e) {
                    // When listing fails, the error text stands in the mismatch report in place of
                    // the names.
                    packages = new String[]{e.toString()};
                }
                throw new MismatchException(fileName, subDirs, packages);
            }
            try {
                // Up to five attempts; an attempt succeeds only if the whole entry reached the file.
                for (int attempt = 0; attempt < 5; attempt++) {
                    try {
                        // A file that cannot be created skips this attempt without copying.
                        if (!file.exists() && !file.createNewFile()) {
                            continue;
                        }
                    } catch (IOException e) {
                        continue;
                    }
                    boolean complete = false;
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    try {
                        inputStream = holder.file.getInputStream(holder.entry);
                        outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[4096];
                        long copied = 0;
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                            copied += (long) read;
                        }
                        outputStream.flush();
                        // The data is synced before the length check, so the length reflects what
                        // reached the disk.
                        outputStream.getFD().sync();
                        complete = copied == file.length();
                    } catch (IOException e) {
                        // retried on the next attempt
                    } finally {
                        closeQuietly(inputStream);
                        closeQuietly(outputStream);
                    }
                    // If all five attempts fail, the method returns without an error and without
                    // changing permissions.
                    if (complete) {
                        file.setReadable(true, false);
                        file.setExecutable(true, false);
                        file.setWritable(false, false);
                        break;
                    }
                }
            } finally {
                // The archive opened by findEntry belongs to this method and is closed whatever
                // the copy outcome.
                try {
                    holder.file.close();
                } catch (IOException e) {
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Searches the base APK and then each split. It returns the first entry found under either
     * decoded prefix for any subDir, or null. The returned holder keeps its ZipFile open, and the
     * caller must close it.
     */
    public static ZipEntryHolder findEntry(Context context, String[] subDirs, String fileName) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        String[] sourceDirs = (splitSourceDirs == null || splitSourceDirs.length == 0) ? new String[]{applicationInfo.sourceDir} : new String[splitSourceDirs.length + 1];
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            sourceDirs[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, sourceDirs, 1, splitSourceDirs.length);
        }
        for (String sourceDir : sourceDirs) {
            ZipFile zipFile = null;
            // Opening is tried up to five times per APK, and an APK that never opens is skipped.
            for (int attempt = 0; attempt < 5; attempt++) {
                try {
                    // Mode 1 is ZipFile.OPEN_READ.
                    zipFile = new ZipFile(new File(sourceDir), 1);
                    break;
                } catch (IOException e) {
                }
            }
            if (zipFile != null) {
                for (int attempt = 0; attempt < 5; attempt++) {
                    for (String subDir : subDirs) {
                        // For each subDir, in order, the first prefix is tried before the second.
                        ZipEntry entry = zipFile.getEntry(decode("644c42", 79) + File.separatorChar + subDir + File.separatorChar + fileName);
                        if (entry == null) {
                            entry = zipFile.getEntry(decode("691e0c1a1d0b", 10) + File.separatorChar + subDir + File.separatorChar + fileName);
                        }
                        if (entry != null) {
                            return new ZipEntryHolder(zipFile, entry);
                        }
                    }
                }
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Gathers the first capture group from every matching entry name across all APKs, skipping
     * names that contain the decoded marker. Duplicates collapse and the order is unspecified.
     */
    public static String[] findPackages(Context context, String fileName) {
        // fileName is inserted unquoted, so any regex metacharacters in it take effect.
        Pattern pattern = Pattern.compile(decode("645c5247444b594f485e", 95) + File.separatorChar + decode("20700601", 5) + File.separatorChar + decode("556410", 21) + File.separatorChar + fileName);
        HashSet names = new HashSet();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        String[] sourceDirs = (splitSourceDirs == null || splitSourceDirs.length == 0) ? new String[]{applicationInfo.sourceDir} : new String[splitSourceDirs.length + 1];
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            sourceDirs[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, sourceDirs, 1, splitSourceDirs.length);
        }
        for (String sourceDir : sourceDirs) {
            ZipFile zipFile;
            try {
                // Unlike findEntry, each APK gets a single open attempt.
                zipFile = new ZipFile(new File(sourceDir), 1);
            } catch (IOException e) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.getName().contains(decode("261213", 20))) {
                    Matcher matcher = pattern.matcher(entry.getName());
                    if (matcher.matches()) {
                        names.add(matcher.group(1));
                    }
                }
            }
            try {
                zipFile.close();
            } catch (Throwable ignored) {
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Tries subDirs in order and stops after the first one for which file exists afterwards. That
     * includes a file that already existed before the loop.
     */
    public final void copyAsset(Context context, String[] subDirs, String fileName, File file) {
        for (String subDir : subDirs) {
            String path = subDir + File.separatorChar + fileName;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = context.getAssets().open(path);
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Throwable th) {
                // Errors are dropped, and the permissions below are still applied.
                th.toString();
            } finally {
                closeQuietly(inputStream);
                closeQuietly(fileOutputStream);
            }
            file.setReadable(true, false);
            file.setExecutable(true, false);
            file.setWritable(false, false);
            if (file.exists()) {
                break;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so a checked throwable passes through unchanged. The return
        // type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
