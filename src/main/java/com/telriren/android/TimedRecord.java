/*
 * Value object that pairs a label with start and end times and a mutable completion flag. The copy
 * constructor copies every field, including the flag. The three-argument constructor starts the
 * record incomplete, and the four-argument one marks it complete. toString joins start and label
 * with a separator that is decoded at call time.
 */
package com.telriren.android;

public final class TimedRecord {
    public boolean complete;
    public final String label;
    public final long start;
    public final long end;

    public TimedRecord(TimedRecord timedRecord) {
        // The source record's flag overwrites this two lines later, so the false set here never
        // lasts.
        this.complete = false;
        this.label = timedRecord.label;
        this.start = timedRecord.start;
        this.complete = timedRecord.complete;
        this.end = timedRecord.end;
    }

    public TimedRecord(String label, long start, long end) {
        this.complete = false;
        this.label = label;
        this.start = start;
        this.end = end;
    }

    /**
     * The int argument is never read; it only picks this overload, which sets complete to true.
     */
    public TimedRecord(String label, long start, long end, int i) {
        this.label = label;
        this.start = start;
        this.end = end;
        this.complete = true;
    }

    public static String decodeSeparator() {
        try {
            char[] chars = "0c34".toCharArray();
            byte[] bytes = new byte[2];
            for (int i = 0; i < 2; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[pos]) << 4) | "0123456789abcdef".indexOf(chars[pos + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 0x28);
            bytes[1] = (byte) (52 ^ (bytes[0] ^ bytes[1]));
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // If decoding throws, the separator becomes an empty string.
            return "";
        }
    }

    @Override
    public final String toString() {
        // The separator is decoded again on every call; nothing is cached.
        return this.start + decodeSeparator() + this.label;
    }
}
