// Stand-in for ZXing's BitArray under its obfuscated name (bits.BitBuffer): a growable bit list, appended most significant bit first.
package bits;

import java.util.Arrays;

public final class BitBuffer {
    public int size;
    private int[] words = new int[1];

    public boolean get(int i) {
        return (words[i >> 5] & (1 << (i & 31))) != 0;
    }

    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        for (int left = numBits - 1; left >= 0; left--) {
            appendBit(((value >> left) & 1) == 1);
        }
    }

    private void appendBit(boolean bit) {
        if ((size >> 5) >= words.length) {
            words = Arrays.copyOf(words, words.length * 2);
        }
        if (bit) {
            words[size >> 5] |= 1 << (size & 31);
        }
        size++;
    }
}
