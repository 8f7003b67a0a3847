/*
 * Bit-level helpers that write into a grid through BitSink or build BitBuffer output. They draw
 * nested square rings with corner marks, extend data words with extra words from a
 * GaloisField-based encoder, and stuff bits so that no word's upper bits are all ones or all
 * zeros. Words are read and written most significant bit first.
 */
package codec;

import bits.BitBuffer;
import bits.BitSink;
import ecc.AlertListener;
import galois.GaloisField;

public abstract class BitUtils {

    public static final int[] EMPTY_INTS = {};

    /**
     * For every even i below size, this sets each cell on the square ring of half-width i centred
     * on (corner, corner). It then sets six cells at three corners of the ring of half-width size.
     * Example with corner 5 and size 2: ring 0 is just (5,5), then (3,3), (4,3), (3,4), (7,3),
     * (7,4) and (7,6) are set.
     */
    public static void writeSymmetricPairs(BitSink sink, int corner, int size) {
        for (int i = 0; i < size; i += 2) {
            for (int j = corner - i; j <= corner + i; j++) {
                sink.set(j, corner - i);
                sink.set(j, corner + i);
                sink.set(corner - i, j);
                sink.set(corner + i, j);
            }
        }

        sink.set(corner - size, corner - size);
        sink.set(corner - size + 1, corner - size);
        sink.set(corner - size, corner - size + 1);
        sink.set(corner + size, corner - size);
        sink.set(corner + size, corner - size + 1);
        sink.set(corner + size, corner + size - 1);
    }

    /**
     * Packs input into charSize-bit words in an array of totalBitsAvail / charSize slots, and the
     * encoder is handed the count of spare slots after the data. Output is totalBitsAvail %
     * charSize zero bits followed by every word, so it is exactly totalBitsAvail long. Example: 12
     * input bits, 26 available, 6-bit words give 2 data words, 4 slots, 2 spare, 2 leading zeros
     * and 26 bits out. Input bits past the last whole word are dropped, and more data words than
     * slots throws ArrayIndexOutOfBoundsException.
     */
    public static BitBuffer encodeRs(BitBuffer input, int totalBitsAvail, int charSize) {
        int inputLen = input.size / charSize;

        GaloisField gf;
        switch (charSize) {
            case 4:
                gf = GaloisField.FIELD_4;
                break;
            case 6:
                gf = GaloisField.FIELD_6;
                break;
            case 8:
                gf = GaloisField.FIELD_8;
                break;
            case 10:
                gf = GaloisField.FIELD_10;
                break;
            case 12:
                gf = GaloisField.FIELD_12;
                break;
            default:
                throw new IllegalArgumentException("Unsupported word size " + charSize);
        }
        AlertListener encoder = new AlertListener(gf);

        int avail = (totalBitsAvail / charSize);
        int[] input2 = new int[avail];
        int totalLen = input.size / charSize;
        for (int w = 0; w < totalLen; w++) {
            int word = 0;
            for (int bit = 0; bit < charSize; bit++) {
                word |= input.get(w * charSize + bit) ? 1 << charSize - bit - 1 : 0;
            }
            input2[w] = word;
        }
        encoder.encode(avail - inputLen, input2);

        int usedTrailing = totalBitsAvail % charSize;
        // Leading zero bits for the part that does not fill a whole word
        BitBuffer output = new BitBuffer();
        output.appendBits(0, usedTrailing);

        for (int w = 0; w < avail; w++) {
            output.appendBits(input2[w], charSize);
        }
        return output;
    }

    /**
     * Cuts input into wlen-bit words and treats bits past the end as ones. oneBits masks every bit
     * but the lowest. If those upper bits are all ones, the word goes out with its low bit
     * cleared; if they are all zeros, it goes out with the low bit set. Example with wlen 4 and
     * bits 1,1,1,1: masked is 14, so 1110 is written.
     */
    public static BitBuffer padBitStuff(BitBuffer input, int wlen) {
        BitBuffer output = new BitBuffer();
        int size = input.size;
        int oneBits = (1 << wlen) - 2;
        for (int i = 0; i < size; i += wlen) {
            int word = 0;
            for (int bit = 0; bit < wlen; bit++) {
                int index = i + bit;
                if (index >= size || input.get(index)) {
                    word |= 1 << wlen - 1 - bit;
                }
            }

            int masked = word & oneBits;
            if (masked == oneBits) {
                output.appendBits(masked, wlen);
            } else {
                if (masked != 0) {
                    output.appendBits(word, wlen);
                    continue;
                }
                output.appendBits(word | 1, wlen);
            }
            // The stuffed bit replaces a data bit, so the next word starts one bit earlier
            i--;
        }
        return output;
    }
}
