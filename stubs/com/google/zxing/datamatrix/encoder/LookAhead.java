// Stand-in bridge into ZXing's DataMatrix HighLevelEncoder: opens its package-private look-ahead test and illegal-character check.
package com.google.zxing.datamatrix.encoder;

public final class LookAhead {
    private LookAhead() {
    }

    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return HighLevelEncoder.lookAheadTest(msg, startpos, currentMode);
    }

    public static void illegalCharacter(char c) {
        HighLevelEncoder.illegalCharacter(c);
    }
}
