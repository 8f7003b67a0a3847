/*
 * Holds what can be read from one Android Display, keyed by an index, and writes it as text.
 * fillFrom copies the real size, the name and a description from DisplayInfoCollector.describe
 * into the record, each query in its own try block so one failing query leaves the other fields at
 * their defaults. appendTo then writes the index, followed by the name and the description, each
 * after a decoded separator and with three decoded substrings replaced by decoded replacement
 * strings.
 */
package com.telriren.android;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;

public final class DisplayInfo {
    public final int index;
    public String name = "";
    public String description = "";
    public Point realSize = null;

    public DisplayInfo(int i) {
        this.index = i;
    }

    // Decodes a hex string whose bytes are xor-chained with a per-call key.
    public static String decode(String str, int i) {
        // The key is mixed with a per-class constant, so the same input decodes differently here
        // than in ReportTask.decode.
        int i2 = i ^ 35;
        try {
            // Each pair of hex digits becomes one byte; an odd trailing character is ignored, and
            // a character outside the lowercase table gives indexOf -1, which turns that byte into
            // 0xFF instead of throwing.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            String substring = "0123456789abcdef";
            byte[] bArr = new byte[length];
            int i3 = 0;
            for (int i4 = 0; i4 < length; i4++) {
                int i5 = i3 + 1;
                int indexOf = substring.indexOf(charArray[i3]);
                i3 = i5 + 1;
                bArr[i4] = (byte) ((indexOf << 4) | substring.indexOf(charArray[i5]));
            }
            // Only the first byte uses the fixed constant; each later byte is XORed with the
            // already decoded previous byte and the derived key, so decoding must run left to
            // right.
            bArr[0] = (byte) (bArr[0] ^ 86);
            for (int i6 = 1; i6 < length; i6++) {
                byte b = bArr[i6];
                bArr[i6] = (byte) (bArr[i6 - 1] ^ b ^ i2);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    public static void fillFrom(DisplayInfo displayInfo, Display display) {
        Point point = new Point();
        try {
            display.getRealSize(point);
            // A size with a zero or negative side is discarded, leaving realSize null.
            if (point.x > 0 && point.y > 0) {
                displayInfo.realSize = point;
            }
        } catch (Throwable unused) {
        }
        try {
            String name = display.getName();
            if (name != null) {
                displayInfo.name = name;
            }
        } catch (Throwable unused2) {
        }
        try {
            String.valueOf(display.getFlags());
        } catch (Throwable unused3) {
        }
        try {
            String.valueOf(display.getState());
        } catch (Throwable unused4) {
        }
        try {
            // An empty description keeps the default empty string, so appendTo skips it.
            String text = DisplayInfoCollector.describe(display);
            if (!text.isEmpty()) {
                displayInfo.description = text;
            }
        } catch (Throwable unused5) {
        }
    }

    public static void appendTo(DisplayInfo displayInfo, StringBuilder sb) {
        sb.append(displayInfo.index);
        // Empty fields are skipped entirely, so a record with neither field writes only its index.
        if (!TextUtils.isEmpty(displayInfo.name)) {
            sb.append(decode("6c", 11));
            // Each replace runs on the result of the previous one, so their order decides how
            // overlapping matches end up.
            sb.append(displayInfo.name.replace(decode("73", 81), decode("730313", 55)).replace(decode("75", 44), decode("732137", 21)).replace(decode("2a", 82), decode("730167", 48)));
        }
        if (!TextUtils.isEmpty(displayInfo.description)) {
            sb.append(decode("6c", 97));
            sb.append(displayInfo.description.replace(decode("73", 81), decode("730313", 55)).replace(decode("75", 44), decode("732137", 21)).replace(decode("2a", 82), decode("730167", 48)));
        }
    }
}
