package com.telriren.android;

/**
 * Reads tag-length-value elements from data between pos and limit, advancing pos past each one.
 */
public final class VarintReader {
    public final byte[] data;
    public int pos;
    public final int limit;

    public VarintReader(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }

    /**
     * Returns the byte unsigned, 0..255. Throws instead of reading at or past limit.
     */
    public final int readByte() {
        if (pos >= limit) {
            throw SignatureParser.malformed();
        }
        return data[pos++] & 0xff;
    }

    public final ByteSlice readSlice() {
        // Read byte 0.
        final int byte0 = this.readByte();

        // Get field number.
        int fieldNumber = byte0 & 0x1F;
        if (fieldNumber == 0x1F) {
            // field number is encoded in the 2nd and(or) following bytes.
            int thisByte = this.readByte();
            if ((thisByte & 0x7F) == 0) {
                // The first byte shall not be 0x80 or 0x00.
                throw SignatureParser.malformed();
            }
            fieldNumber = 0;
            while (true) {
                // Checked before shifting: 0xFFFFFF << 7 is 0x7FFFFF80, so the value stays a
                // non-negative int.
                if (fieldNumber > 0xFFFFFF) {
                    // field number would overflow.
                    throw SignatureParser.malformed();
                }
                fieldNumber = (fieldNumber << 7) | (thisByte & 0x7F);
                if ((thisByte & 0x80) == 0) {
                    break;
                }
                thisByte = this.readByte();
            }
            // Numbers below 0x1F fit in byte 0, so the long form is rejected for them.
            if (fieldNumber < 0x1F) {
                throw SignatureParser.malformed();
            }
        }

        // Read length.
        int length = this.readByte();
        if ((length & 0x80) != 0) {
            int lengthLen = (length & 0x7F);
            if (lengthLen == 0 || lengthLen > 4) {
                // At most 4 length bytes; the indefinite form (0) is not accepted.
                throw SignatureParser.malformed();
            }
            // A long holds up to four length bytes without going negative. For example, 0x82 0x01
            // 0x00 gives 256.
            long expanded = this.readByte();
            if (expanded == 0) {
                // The byte shall be the most significant byte of length.
                // So it should not be 0x00.
                throw SignatureParser.malformed();
            }
            for (int i = 1; i < lengthLen; i++) {
                expanded <<= 8;
                expanded |= this.readByte();
            }
            // The 0x4000 cap also keeps the later cast to int exact.
            if (expanded < 0x80 || expanded > 0x4000) {
                // Length < 128 shall be encoded in 1 byte.
                // Length > 16384 is rejected.
                throw SignatureParser.malformed();
            }
            length = (int) expanded;
        }

        // Check length.
        if (length > limit - this.pos) {
            throw SignatureParser.malformed();
        }

        // The wire type is the top two bits of byte 0, and the flag is bit 0x20.
        ByteSlice res = new ByteSlice(
                this.data,
                this.pos,
                this.pos + length,
                byte0 >>> 6,
                (byte0 & 0x20) != 0,
                fieldNumber
        );
        this.pos += length;
        return res;
    }

    /**
     * pos has already advanced past the element when the check fails.
     */
    public static ByteSlice expect(VarintReader reader, boolean expectedFlag, int expectedFieldNumber) {
        ByteSlice res = reader.readSlice();
        if (res.tag != 0
                || res.signed != expectedFlag
                || res.depth != expectedFieldNumber) {
            throw SignatureParser.malformed();
        }
        return res;
    }
}
