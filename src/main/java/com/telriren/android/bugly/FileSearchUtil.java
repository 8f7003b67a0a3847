/*
 * Scans a text file line by line for a marker string, then tests a regular expression against a
 * bounded window of lines that starts at the marker line. The two public patterns are compiled
 * once, when the class loads, from strings produced by decodeString, so callers can hand them to
 * containsMatchInFile.
 */
package com.telriren.android.bugly;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FileSearchUtil {
    public static final Pattern firstPattern;
    public static final Pattern secondPattern;

    static {
        decodeString(new byte[0], 136);
        decodeString(new byte[0], 183);
        firstPattern = Pattern.compile(decodeString(new byte[0], 253));
        secondPattern = Pattern.compile(decodeString(new byte[0], 24));
    }

    // Finds the first line containing the marker, then matches the pattern against the lines
    // from there on, giving up after more than 20 of them.
    public static boolean containsMatchInFile(File file, String targetMarker, Pattern pattern) {
        boolean foundMarker = false;
        boolean found = false;
        int linesChecked = 0;
        String line;
        // The InputStreamReader is built without a charset, so lines are decoded with the platform
        // default.
        try (FileInputStream fis = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader reader = new BufferedReader(isr)) {
            while ((line = reader.readLine()) != null) {
                // The marker line itself is the first line matched, and once foundMarker is set
                // the marker is never looked for again.
                if (!foundMarker && line.contains(targetMarker)) {
                    foundMarker = true;
                }
                if (foundMarker) {
                    Matcher matcher = pattern.matcher(line);
                    found = matcher.find();
                    linesChecked++;
                    if (found || linesChecked > 20) {
                        return found;
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, such as a missing or unreadable file, is swallowed here and the
            // flag's current value is returned instead of propagating.
            return found;
        }
        // Reached when the file ends before the marker appears, or before any line in the window
        // matches.
        return false;
    }

    // Decodes an obfuscated string constant.
    public static String decodeString(byte[] array, int seed) {
        byte[] bytes = new byte[array.length];
        for (int index = 0; index < array.length; index++) {
            // Since & binds tighter than ^, each byte is XORed with the key ((index * 31 + seed +
            // 1) & 0xff) ^ 0x5a ^ index, so applying the same seed twice restores the input.
            bytes[index] = (byte) (array[index] ^ index * 31 + (seed + 1) & 0xff ^ 0x5a ^ index);
        }
        return new String(bytes, Charset.forName(new String(new char[0])));
    }
}
