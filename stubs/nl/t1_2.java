// Stand-in for ZXing's DataMatrix HighLevelEncoder helpers (obfuscated nl.t1_2): B isDigit, C isExtendedASCII, H lookAheadTest.
package nl;

import com.google.zxing.datamatrix.encoder.LookAhead;

public final class t1_2 {
    private t1_2() {}

    public static boolean B(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean C(char ch) {
        return ch >= 128 && ch <= 255;
    }

    public static int H(CharSequence message, int startpos, int currentMode) {
        return LookAhead.lookAheadTest(message, startpos, currentMode);
    }
}
