// Stand-in for ZXing's ReedSolomonEncoder under its obfuscated name (ecc.AlertListener): fills the last ecWords of data with check words.
package ecc;

import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import galois.GaloisField;

public final class AlertListener {
    private final ReedSolomonEncoder encoder;

    public AlertListener(GaloisField field) {
        this.encoder = new ReedSolomonEncoder(field.field);
    }

    public void encode(int ecWords, int[] data) {
        encoder.encode(data, ecWords);
    }
}
