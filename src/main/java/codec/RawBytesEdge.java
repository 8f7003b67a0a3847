/*
 * An Edge covering length input bytes from start, written as byte-run headers followed by each
 * byte in 8 bits.
 */
package codec;

import bits.BitBuffer;

public final class RawBytesEdge extends Edge {
    public final short start;
    public final short length;

    public RawBytesEdge(Edge prev, int start, int length) {
        super(prev);
        this.start = (short) start;
        this.length = (short) length;
    }

    /**
     * Each header is 31 in 5 bits followed by a length. Runs up to 62 get the length in 5 bits,
     * capped at 31, with a second header before byte 31 holding length minus 31. Longer runs get
     * one header holding length minus 31 in 16 bits. Example: 40 bytes give 31,31, then 31 bytes,
     * then 31,9, then 9 bytes.
     */
    @Override
    public void write(BitBuffer output, byte[] bytes) {
        for (int rel = 0; rel < this.length; rel++) {
            int len = this.length;
            if (rel == 0 || (rel == 31 && len <= 62)) {
                output.appendBits(31, 5);
                if (len > 62) {
                    len = len - 31;
                    output.appendBits(len, 16);
                } else if (rel == 0) {
                    output.appendBits(Math.min(len, 31), 5);
                } else {
                    len = len - 31;
                    output.appendBits(len, 5);
                }
            }
            output.appendBits(bytes[start + rel], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
