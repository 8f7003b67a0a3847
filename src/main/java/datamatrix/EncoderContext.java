package datamatrix;

import java.nio.charset.StandardCharsets;

/**
 * Internal context object used during the user-data encoding phase.
 */
public final class EncoderContext {

    public final String msg;
    public final StringBuilder codewords;
    public int pos;
    public int encodation;
    public LiveEventHandler symbolInfo;
    public SymbolShape shape;
    public int skipAtEnd;

    /**
     * Each character must survive a round trip through ISO-8859-1. A byte of '?' where the source
     * character is not '?' marks an unmappable character, which is rejected. The stored msg holds
     * one char per byte value, 0 to 255.
     */
    public EncoderContext(String msg) {
        byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0, c = bytes.length; i < c; i++) {
            char ch = (char) (bytes[i] & 0xff);
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch);
        }
        this.msg = sb.toString();
        this.shape = SymbolShape.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        this.encodation = -1;
    }

    public char getCurrentChar() {
        return msg.charAt(pos);
    }

    public boolean hasMoreChars() {
        // The last skipAtEnd characters count as already consumed, so pos should stay at or below
        // msg.length() - skipAtEnd.
        return pos < msg.length() - skipAtEnd;
    }

    /**
     * Updates the internal {@link LiveEventHandler} instance to reflect the dimensions of the symbol required for
     * a given capacity.
     *
     * @param dataCodewords number of data codewords
     */
    public void updateSymbolInfo(int dataCodewords) {
        // The symbol only ever grows. A new lookup happens when none is chosen yet or the count
        // exceeds its capacity; a smaller count keeps the current symbol.
        if (symbolInfo == null || dataCodewords > symbolInfo.dataCapacity) {
            this.symbolInfo = LiveEventHandler.lookup(dataCodewords, shape);
        }
    }

    /**
     * Appends a character to the internal buffer.
     *
     * @param ch The character to append
     */
    public void writeChar(char ch) {
        codewords.append(ch);
    }

}
