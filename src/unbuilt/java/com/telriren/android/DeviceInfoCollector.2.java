package com.telriren.android;

import android.text.TextUtils;

import java.util.HashSet;

public final class DeviceInfoCollector {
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
