package com.telriren.android;

import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class FileContentWriter {

    /**
     * Converts each pair of lowercase hex digits into a byte, undoes a chained XOR keyed by key,
     * and returns the bytes as UTF-8 text. An empty input or any exception gives "".
     */
    public static String decodeString(String input, int key) {
        try {
            int len = input.length();
            if (len == 0) return "";

            // An odd trailing hex digit is dropped. For example, "abc" yields the single byte
            // 0xab.
            int byteLen = len / 2;
            String hexChars = "0123456789abcdef";
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                int hi = hexChars.indexOf(chars[i * 2]);
                int lo = hexChars.indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((hi << 4) | lo);
            }

            byte prevCipher = (byte) (key ^ 0x40);
            byte prevPlain = (byte) (bytes[0] ^ 0x6f);
            bytes[0] = prevPlain;

            for (int i = 1; i < byteLen; i++) {
                // Each plain byte depends on the one decoded before it, so decoding must run in
                // order from the first byte.
                prevPlain = (byte) (prevPlain ^ bytes[i] ^ prevCipher);
                bytes[i] = prevPlain;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Creates the file if absent, writes only when it is writable, then widens read access. Errors
     * are logged and swallowed, and the stream is always closed.
     */
    public static void writeFile(File targetFile, String content) {
        FileOutputStream fos = null;
        try {
            File tempFile = new File(targetFile.toString());
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            // With null content the file is still opened for writing, which truncates it to empty.
            if (targetFile.canWrite()) {
                fos = new FileOutputStream(targetFile);
                if (content != null) {
                    fos.write(content.getBytes(decodeString("3a081b621c", 73)));
                    // Make the file world-readable
                    if (SdkVersion.isAtLeast(9)) {
                        if (!targetFile.setReadable(true, false)) {
                            // Fall back to chmod where available
                            if (SdkVersion.isAtLeast(21)) {
                                // Runs only when setReadable fails on API 21 or later. The mode
                                // set here holds only the three read bits.
                                Os.chmod(
                                        targetFile.getAbsolutePath(),
                                        OsConstants.S_IRUSR | OsConstants.S_IRGRP | OsConstants.S_IROTH
                                );
                            }
                        }
                    } else {
                        // Reflection fallback for older platforms
                        File f = targetFile;
                        f.getClass().getMethod(decodeString("1c7b7c4b5a6968686e6364", 45), boolean.class, boolean.class).invoke(f, true, false);
                    }
                }
            }
        } catch (Exception e) {
            JsonLogCache.toJson(e).toString();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Read file content safely.
     * Reads at most 1024 bytes.
     */
    public static String readFile(File file) {
        // Uses a single read call, so a longer file is cut off and a short read may return less. A
        // missing, unreadable or empty file gives null.
        FileInputStream fis = null;
        try {
            if (!file.exists() || !file.canRead()) return null;
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead = fis.read(buffer);
            // Nulling fis after closing keeps the finally block from closing it a second time.
            fis.close();
            fis = null;
            if (bytesRead != -1) {
                return new String(buffer, 0, bytesRead, decodeString("3a35265f21", 116));
            }
        } catch (Exception e) {
            JsonLogCache.toJson(e).toString();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Read key-value pairs from a file.
     * With a blank delimiter, every line containing a key is stored whole under that key.
     *
     * @param path      file path
     * @param keys      keys to extract
     * @param delimiter separator between key and value
     * @return map of found values
     */
    public static HashMap readKeyValues(String path, ArrayList keys, String delimiter) {
        HashMap result = new HashMap();
        if (keys.isEmpty()) return result;

        File file = new File(path);
        if (!file.exists()) return result;
        // Keys are matched as a set, so a key listed twice is searched once.
        HashSet keySet = new HashSet(keys);
        boolean blankDelim = StringUtils.isBlank(delimiter);

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file), decodeString("3a796a136d", 56)));
            String line;
            while ((line = reader.readLine()) != null) {
                if (blankDelim) {
                    Iterator it = keySet.iterator();
                    while (it.hasNext()) {
                        String kw = (String) it.next();
                        // A later matching line overwrites an earlier one, so the last line
                        // containing a key wins.
                        if (line.contains(kw)) result.put(kw, line);
                    }
                } else {
                    List tokens = new ArrayList();
                    if (!line.isEmpty()) {
                        if (delimiter.isEmpty()) {
                            tokens.add(line);
                        } else if (!line.equals(delimiter)) {
                            // Splits on every occurrence of delimiter, dropping empty pieces and a
                            // blank remainder. For example, "::name: x" with ":" gives ["name", "
                            // x"].
                            while (true) {
                                int idx = line.indexOf(delimiter);
                                if (idx == -1) {
                                    if (!StringUtils.isBlank(line)) tokens.add(line);
                                    break;
                                }
                                if (idx != 0) tokens.add(line.substring(0, idx));
                                line = line.substring(delimiter.length() + idx);
                            }
                        }
                    }
                    if (!tokens.isEmpty()) {
                        String key = ((String) tokens.get(0)).trim();
                        // Only the first two tokens count, so "a=b=c" stores "b" under "a". A key
                        // with no value is ignored, and a later line with the same key replaces an
                        // earlier value.
                        if (!key.isEmpty() && keySet.contains(key) && tokens.size() > 1) {
                            result.put(key, ((String) tokens.get(1)).trim());
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Read errors are swallowed, so the map may hold only what was parsed before the failure.
        return result;
    }
}
