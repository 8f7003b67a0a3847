package app.hash;

import com.google.zxing.BarcodeFormat;

/** Names of barcode formats numbered by ordinal + 1. */
public final class HashUtil {
    private HashUtil() {
    }

    public static String nameOf(int format) {
        BarcodeFormat[] values = BarcodeFormat.values();
        return format >= 1 && format <= values.length ? values[format - 1].name() : "null";
    }
}
