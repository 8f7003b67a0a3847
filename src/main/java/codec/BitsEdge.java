/*
 * An Edge that, when written, appends one fixed value in bitCount bits; ParseNode uses it for
 * latch, shift and index codes. Both fields are stored as short.
 */
package codec;

import bits.BitBuffer;

public final class BitsEdge extends Edge {

    public final short value;
    public final short bitCount;

    public BitsEdge(Edge prev, int value, int bitCount) {
        super(prev);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void write(BitBuffer output, byte[] input) {
        output.appendBits(value, bitCount);
    }

    /**
     * The bit set just above the value keeps leading zeros, and substring(1) cuts it off. Example:
     * value 3 in 4 bits gives 10011, shown as <0011>.
     */
    @Override
    public String toString() {
        var bs = 1 << bitCount | value & ((1 << bitCount) - 1) | 1 << bitCount;
        return "<" + Integer.toBinaryString(bs).substring(1) + ">";
    }
}
