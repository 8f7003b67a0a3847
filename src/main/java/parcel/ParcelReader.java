package parcel;

import com.google.zxing.datamatrix.encoder.LookAhead;

/**
 * Device description ("maker-model-release"), built once at start.
 */
public final class ParcelReader {
    public static String deviceInfo = "";

    private ParcelReader() {
    }

    /** DataMatrix: the encodation that suits the message best from startpos, given the current one. */
    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return LookAhead.lookAheadTest(msg, startpos, currentMode);
    }

    /** DataMatrix: rejects a character the current encodation cannot hold. */
    public static void illegalCharacter(char c) {
        LookAhead.illegalCharacter(c);
    }
}
