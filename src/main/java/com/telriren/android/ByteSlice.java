package com.telriren.android;

import java.util.Arrays;

public final class ByteSlice {
    public final byte[] bytes;
    public final int start;
    public final int end;
    public final int tag;
    public final boolean signed;
    public final int depth;

    public ByteSlice(byte[] bytes, int start, int end, int tag, boolean signed, int level) {
        this.bytes = bytes;
        this.start = start;
        this.end = end;
        this.tag = tag;
        this.signed = signed;
        this.depth = level;
    }

    public static byte[] copyRange(ByteSlice slice) {
        return Arrays.copyOfRange(slice.bytes, slice.start, slice.end);
    }

    // Reads a non-negative, minimally encoded big-endian integer of one to four bytes.
    public static int readInt(ByteSlice slice) {
        int len = slice.end - slice.start;
        // The length must be 1 to 4 bytes and the top bit of the first byte must be clear. A
        // leading 0x00 is allowed only before a byte with its top bit set: 00 80 gives 128, while
        // 00 7F and 80 are rejected.
        if (len == 0 || len > 4 || (slice.bytes[slice.start] & 128) != 0 || (len > 1 && slice.bytes[slice.start] == 0 && (slice.bytes[slice.start + 1] & 128) == 0)) {
            throw SignatureParser.malformed();
        }
        int ret = 0;
        for (int i = slice.start; i < slice.end; i++) {
            // Four bytes with the top bit clear are at most 0x7FFFFFFF, so this never overflows.
            ret = (ret << 8) | (slice.bytes[i] & 255);
        }
        return ret;
    }
}
