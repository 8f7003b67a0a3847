package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Builds one ProcessSnapshot per process from a per-pid file and caches it.
 */
public final class DeviceInfoCollector {

    public static final Object lock = new Object();
    public static final String[] keys = {
            decodeString("0f747a3b34766d2f32776364756d", 114),
            decodeString("0f3a34757438317d682725253b363f3f", 60),
            decodeString("0f323c7d75232538373e3b3631333875742f2a33333633", 52),
            decodeString("050a4d541b4347110413101a0d", 6),
            decodeString("0f49470607464e58121d5a5e43445148", 79),
            decodeString("0f56581905425b5d5a1b19565c5450", 80),
            decodeString("05591e074044595e4b52524e5f", 85),
            decodeString("0f575918115a505c47001843424346", 81),
            decodeString("144255565c4b", 64),
            decodeString("0f525c1d1151544843585314165b5c5256494d", 84)
    };
    public static final MapsPathHolder mapsPath = new MapsPathHolder();
    public static volatile ProcessSnapshot cachedSnapshot;

    public static final String[] PREFIXES = {
            decode("602f2f22342d67", 111), decode("6073737e68714b43647522", 51), decode("636e71677d7a7b37", 38),
            decode("7242464e04", 25), decode("656b7372736525", 50), decode("7c2a2863", 107)
    };
    /**
     * Fixed when the class loads; scanLine stops checking markers once this many distinct indices
     * are recorded.
     */
    public static final int MARKER_COUNT = PathMarkers.MARKERS.length;

    public int flags;
    public final StringBuilder matchedIndices = new StringBuilder();
    public final HashSet seenLines = new HashSet();
    public final HashSet unmatchedLibs = new HashSet();
    public final HashSet candidates = new HashSet();
    public final HashSet matchedMarkers = new HashSet();
    public final String source;

    public DeviceInfoCollector(String source) {
        // A null source is stored as an empty string, so this field is never null.
        this.source = source == null ? "" : source;
    }

    /**
     * Double-checked locking. The volatile read skips the lock once a snapshot exists. The re-read
     * under the lock ensures only one collection runs. The snapshot is never refreshed.
     */
    public static ProcessSnapshot getSnapshot(Context context) {
        ProcessSnapshot snapshot = cachedSnapshot;
        if (snapshot != null) {
            return snapshot;
        }
        synchronized (lock) {
            snapshot = cachedSnapshot;
            if (snapshot == null) {
                snapshot = collectSnapshot(context);
                cachedSnapshot = snapshot;
            }
        }
        return snapshot;
    }

    /**
     * Never fails on read errors. They are logged, and the snapshot holds whatever lines were read
     * before the failure.
     */
    public static ProcessSnapshot collectSnapshot(Context context) {
        final long start = SystemClock.elapsedRealtime();
        Object readerLock = ProcessInfoReader.lock;
        String nativeLibDir = "";

        try {
            ApplicationInfo info = context != null ? context.getApplicationInfo() : null;
            if (info != null && !TextUtils.isEmpty(info.nativeLibraryDir)) {
                nativeLibDir = info.nativeLibraryDir;
                String prefix = decodeString("43", 107);
                if (nativeLibDir.startsWith(prefix)) {
                    // Exactly one leading character is dropped when the prefix matches.
                    nativeLibDir = nativeLibDir.substring(1);
                }
            }
        } catch (Throwable ignored) {
        }

        ProcessInfoReader reader = new ProcessInfoReader(nativeLibDir);
        int lineCount = 0;
        BufferedReader reader2 = null;

        try {
            String path = String.format(java.util.Locale.US, mapsPath.path(), Process.myPid());
            reader2 = new BufferedReader(new FileReader(path), 32768);

            String line;
            // At most 10240 lines are read. lineCount is the number actually passed to the reader.
            for (; (line = reader2.readLine()) != null && lineCount < 10240; ++lineCount) {
                reader.addLine(line);
            }
        } catch (Throwable e) {
            ExceptionLogger.log(e).toString();
        } finally {
            // Runs even when opening failed, while reader2 is still null.
            IoUtils.close(reader2);
        }

        // Elapsed milliseconds from elapsedRealtime, unaffected by wall-clock changes. It covers
        // the setup and the file read.
        final long duration = SystemClock.elapsedRealtime() - start;
        int pid = reader.pid;
        String processName = reader.nameBuilder.toString();
        StringBuilder libBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(reader.libraryDir)) {
            libBuilder.append(reader.libraryDir).append(ProcessInfoReader.decodeString("3763", 41));
        }

        List<String> sorted = new ArrayList<>(reader.libraries);
        // Sorting makes the string depend only on the set of libraries, not on their order in the
        // file.
        Collections.sort(sorted);

        // Entries under the library directory are written relative to it.
        for (String lib : sorted) {
            if (!TextUtils.isEmpty(reader.libraryDir) && lib.startsWith(reader.libraryDir)) {
                libBuilder.append(ProcessInfoReader.decodeString("39", 100))
                        .append(lib.substring(reader.libraryDir.length()))
                        .append(ProcessInfoReader.decodeString("30", 87));
            } else {
                libBuilder.append(lib).append(ProcessInfoReader.decodeString("30", 68));
            }
        }

        // A string with this ending is cleared entirely, not just trimmed.
        if (libBuilder.toString().endsWith(ProcessInfoReader.decodeString("3719", 83))) {
            libBuilder.delete(0, libBuilder.length());
        }

        String libraryString = libBuilder.toString();
        int entries = reader.entries.size();
        int libraries = reader.libraries.size();
        int others = reader.others.size();

        ProcessSnapshot snapshot = new ProcessSnapshot(pid, processName, libraryString, lineCount, entries, libraries, others, duration);
        Process.myPid();
        return snapshot;
    }

    // Decodes a hex string whose bytes are chained with XOR under the given key.
    public static String decodeString(String text, int key) {
        try {
            int length = text.length() / 2;
            char[] charset = text.toCharArray();
            byte[] data = new byte[length];

            for (int index = 0; index < length; ++index) {
                data[index] = (byte) (("0123456789abcdef".indexOf(charset[index * 2]) << 4)
                        | "0123456789abcdef".indexOf(charset[index * 2 + 1]));
            }

            // The mask is key ^ 0x0a. For example, key 114 (0x72) gives 0x78.
            byte mask = (byte) (key ^ 0xa);
            // The first byte always uses the fixed 0x6c, whatever the key.
            byte previous = (byte) (data[0] ^ 0x6c);
            data[0] = previous;

            for (int index = 1; index < length; ++index) {
                byte encoded = data[index];
                previous ^= encoded ^ mask;
                data[index] = previous;
            }

            return new String(data, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }

    // Decodes an obfuscated hex-encoded string constant.
    public static String decode(String s, int key) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | hi);
            }
            // Each output byte is the previous output byte XOR the input byte XOR this mask; the
            // first byte uses a fixed constant instead, so bytes decode strictly in order. An odd
            // trailing hex digit is ignored, and empty input throws on bytes[0] and returns "".
            byte mask = (byte) (key ^ 0x4a);
            byte prev = (byte) (bytes[0] ^ 0x13);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ mask);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean containsIgnoreCase(String s, String substr) {
        // A substring longer than s makes maxStart negative, so the loop never runs and the result
        // is false; an empty substring matches at index 0.
        int maxStart = s.length() - substr.length();
        for (int i = 0; i <= maxStart; i++) {
            if (s.regionMatches(true, i, substr, 0, substr.length())) return true;
        }
        return false;
    }

    public final void scanLine(String line) {
        if (TextUtils.isEmpty(line)) return;
        int pos = line.indexOf(decode("333b", 126));
        if (pos < 0) return;
        String path = line.substring(pos + decode("3327", 98).length());

        // Only the text after the match is deduplicated, so two lines with the same path are
        // processed once.
        if (!seenLines.add(path)) return;
        if (containsIgnoreCase(path, decode("5f100c17280f0b011822", 69))) flags |= 8;

        // The cut length comes from a separately decoded constant; both must decode to the same
        // text for the suffix to be removed exactly.
        String base = path.endsWith(decode("3336723f37372f2f3f73", 116))
                ? path.substring(0, path.length() - decode("3322662b23233b3b2b67", 96).length()) : path;

        boolean unmatchedLib = false;
        if (base.endsWith(decode("3d0243", 21))) {
            boolean hit = false;
            for (String p : PREFIXES) {
                if (base.startsWith(p)) { hit = true; break; }
            }
            // A matching library whose base starts with none of PREFIXES is recorded here and kept
            // out of candidates.
            if (!hit) {
                unmatchedLibs.add(path);
                unmatchedLib = true;
            }
        }
        if (!unmatchedLib && path.endsWith(decode("3d0c435b", 2))) {
            candidates.add(path);
        }

        if (containsIgnoreCase(path, decode("6b2136353f282f3932242a2b", 99)) || containsIgnoreCase(path, decode("7f0c02130116151f0832371a0f535415", 67))) {
            flags |= 8;
        }
        if (path.contains(decode("70252b6a743b3d2e322b6c742f3e382e2f3a3c38", 99))) flags |= 2048;
        if (path.contains(decode("67170a08090334300e040c181a", 72))) flags |= 32;
        if (path.contains(decode("755f50464e", 1))) flags |= 131072;

        // Once every marker index is recorded, later lines skip the marker loop.
        if (matchedMarkers.size() == MARKER_COUNT) return;
        for (int i = 0; i < MARKER_COUNT; i++) {
            // add() returning false keeps an index from being appended twice; each index is
            // followed by a separator.
            if (path.contains(PathMarkers.MARKERS[i]) && matchedMarkers.add(i)) {
                matchedIndices.append(i).append(decode("30", 105));
            }
        }
    }
}
