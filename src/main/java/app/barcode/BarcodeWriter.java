package app.barcode;

import com.google.zxing.common.BitMatrix;
import java.util.EnumMap;

/** Encodes UPC-A contents into a bit matrix; format is the barcode format's ordinal + 1 (15 = UPC-A). */
public interface BarcodeWriter {
    BitMatrix encodeUpcA(String contents, int format, EnumMap<?, ?> hints);
}
