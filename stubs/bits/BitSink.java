// Stand-in for ZXing's BitMatrix under its obfuscated name (bits.BitSink): a square bit grid set by (x, y).
package bits;

import com.google.zxing.common.BitMatrix;

public final class BitSink {
    public final BitMatrix matrix;

    public BitSink(int dimension) {
        this.matrix = new BitMatrix(dimension);
    }

    public void set(int x, int y) {
        matrix.set(x, y);
    }
}
