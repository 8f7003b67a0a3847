package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// 运行期解密十六进制编码的字符串。
public class StringDecryptor {
    /**
     * Uses the same chained XOR as the other decoders, but with 0x5B on the first byte and 0x79
     * mixed into the key. Empty input returns an empty string.
     */
    public static String decode(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] arr = str.toCharArray();
            byte[] dec = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                dec[i] = (byte)(("0123456789abcdef".indexOf(arr[pos]) << 4) |
                                 "0123456789abcdef".indexOf(arr[pos + 1]));
            }
            byte k2 = (byte)(key ^ 0x79);
            byte tmp = (byte)(dec[0] ^ 0x5B);
            dec[0] = tmp;
            for (int i = 1; i < len; i++) {
                tmp = (byte)(tmp ^ dec[i] ^ k2);
                dec[i] = tmp;
            }
            return new String(dec, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // Hex-decodes the input, then undoes a chained XOR derived from the key.
    public static String decrypt(String str, int key) {
        try {
            // A trailing odd hex digit is dropped. Characters outside lowercase hex make indexOf
            // return -1 and give a wrong byte rather than an exception.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[pos]) << 4) | "0123456789abcdef".indexOf(chars[pos + 1]));
            }
            byte mask = (byte) (key ^ 6);
            // Empty input makes bytes[0] throw, and the catch turns that into an empty result.
            // Each later byte XORs the previous output, so decoding must run in order.
            byte previous = (byte) (bytes[0] ^ 29);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ bytes[i] ^ mask);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True only for a 64-bit process whose system property, lowercased with Locale.US, equals one
     * of three strings. A missing property defaults to empty and gives false.
     */
    public static boolean is64BitAbi(String str) {
        String property = System.getProperty(decrypt("7259180a56544e", 67), "");
        if (android.os.Process.is64Bit() && property != null && !property.isEmpty()) {
            String lowerCase = property.toLowerCase(Locale.US);
            if (decrypt("7c1c0f0d17421e", 26).equals(lowerCase) || decrypt("7c1b17530a", 14).equals(lowerCase) || decrypt("7c565a1e475c1e0b1c", 67).equals(lowerCase)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks a native library file, then the base archive, then each split archive, and stops at
     * the first hit. Any exception counts as not found.
     */
    public static boolean hasShellInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null && is64BitAbi(applicationInfo.nativeLibraryDir)) {
                String nativeLibraryDir = applicationInfo.nativeLibraryDir;
                if (nativeLibraryDir != null && !nativeLibraryDir.isEmpty() && new File(applicationInfo.nativeLibraryDir, decrypt("717d736e7e7f7e7f68796b67727e4251633b2564", 126)).isFile()) {
                    return true;
                }
                if (hasShellEntry(applicationInfo.sourceDir)) {
                    return true;
                }
                String[] splitSourceDirs = applicationInfo.splitSourceDirs;
                if (splitSourceDirs != null) {
                    for (String splitSourceDir : splitSourceDirs) {
                        if (hasShellEntry(splitSourceDir)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    // Checks whether the archive at the given path contains the expected entry.
    public static boolean hasShellEntry(String path) {
        boolean found = false;
        if (path != null && !path.isEmpty()) {
            ZipFile zipFile = null;
            ZipEntry entry;
            try {
                zipFile = new ZipFile(path);
                entry = zipFile.getEntry(decrypt("715f511714494501584301140314195f514c5c5d5c5d4a5b4945505c607341190746", 92));
            } catch (IOException e) {
                // An I/O failure while opening or searching counts as not found, after the archive
                // is closed.
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException ignored) {
                    }
                }
                return false;
            } catch (Throwable th) {
                // Other throwables propagate, but only after the archive is closed.
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException ignored) {
                    }
                }
                throw th;
            }
            if (entry != null) {
                found = true;
            }
            try {
                zipFile.close();
            } catch (IOException ignored) {
            }
            return found;
        }
        return false;
    }
}
