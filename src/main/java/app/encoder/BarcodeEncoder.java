/*
 * Checks the format number, then has ZXing's EAN13Writer encode the contents with the given hints.
 */
package app.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import java.util.EnumMap;
import java.util.Map;

/** Encodes EAN-13 contents (format 8 = EAN_13's ordinal + 1) with ZXing. */
public final class BarcodeEncoder {
    public final int kind;

    public BarcodeEncoder(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public BitMatrix encodeUpcA(String contents, int format, EnumMap<?, ?> hints) {
        // Any format other than 8 throws, naming the format through HashUtil.nameOf.
        if (format != 8) {
            throw new IllegalArgumentException("Can only encode EAN_13, but got " + app.hash.HashUtil.nameOf(format));
        }
        // Width and height 0 let the writer use the code's natural size. The double cast only
        // retypes the hints map for the writer.
        return new EAN13Writer().encode(contents, BarcodeFormat.EAN_13, 0, 0, (Map<EncodeHintType, ?>) (Map<?, ?>) hints);
    }
}
