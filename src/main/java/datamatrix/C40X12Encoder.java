/*
 * Encodes characters into values of two Data Matrix character sets chosen by mode. Mode 0 maps
 * space, digits and lowercase letters directly and reaches other characters through shift
 * prefixes. Mode 1 accepts only CR, '*', '>', space, digits and uppercase letters. Mode 1 has its
 * own encode and end-of-data handling that groups values into triplets, while mode 0 defers both
 * to the superclass.
 */
package datamatrix;

import parcel.ParcelReader;

import store.MemoryEventStore;

/**
 * Encoder for two character sets, selected by {@code mode}: 0, and 1 (ANSI X12).
 */
public final class C40X12Encoder extends MemoryEventStore {

    /**
     * 0 selects the shifted set and any other value selects the X12-style set; getEncodingMode
     * reports 2 or 3 to match.
     */
    public final int mode;

    public C40X12Encoder(int mode) {
        super(29);
        this.mode = mode;
    }

    @Override
    public final int getEncodingMode() {
        switch (mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        switch (mode) {
            case 0:
                // Basic set values cost one each: space is 3, digits are 4..13 ('5' gives 9) and
                // lowercase letters are 14..39 ('a' gives 14).
                if (c == ' ') {
                    sb.append('\3');
                    return 1;
                }
                if (c >= '0' && c <= '9') {
                    sb.append((char) (c - 48 + 4));
                    return 1;
                }
                if (c >= 'a' && c <= 'z') {
                    sb.append((char) (c - 97 + 14));
                    return 1;
                }
                // Shifted characters cost two values, a shift of 0, 1 or 2 and then an index.
                // Control characters keep their code, '!' gives 1,0, ':' gives 1,15, '[' gives
                // 1,22, '`' gives 2,0, 'A' gives 2,1 and '{' gives 2,27.
                if (c < ' ') {
                    sb.append('\0'); //Shift 1 Set
                    sb.append(c);
                    return 2;
                }
                // Checks run over ascending ranges, so c <= '@' here covers only 58..64, and the
                // later c <= 'Z' covers only uppercase letters.
                if (c <= '/') {
                    sb.append('\1'); //Shift 2 Set
                    sb.append((char) (c - 33));
                    return 2;
                }
                if (c <= '@') {
                    sb.append('\1'); //Shift 2 Set
                    sb.append((char) (c - 58 + 15));
                    return 2;
                }
                if (c >= '[' && c <= '_') {
                    sb.append('\1'); //Shift 2 Set
                    sb.append((char) (c - 91 + 22));
                    return 2;
                }
                if (c == '`') {
                    sb.append('\2'); //Shift 3 Set
                    sb.append((char) (c - 96)); //'\0'
                    return 2;
                }
                if (c <= 'Z') {
                    sb.append('\2'); //Shift 3 Set
                    sb.append((char) (c - 65 + 1));
                    return 2;
                }
                if (c <= '\u007f') {
                    sb.append('\2'); //Shift 3 Set
                    sb.append((char) (c - 123 + 27));
                    return 2;
                }

                // Characters above 127 get Shift 2 and value 30, and then the character minus 128
                // is encoded recursively: 233 becomes 1, 30, then 'i' as 32, returning 3.
                sb.append("\1\u001e"); //Shift 2 Set, Upper Shift
                int len = 2;
                len += encodeChar((char) (c - 128), sb);
                return len;
            default:
                // Mode 1 maps CR, '*', '>' and space to 0..3, digits to 4..13 and uppercase
                // letters to 14..39 ('A' gives 14); any other character goes to illegalCharacter.
                switch (c) {
                    case ' ':
                        sb.append('\3');
                        return 1;
                    case '*':
                        sb.append('\1');
                        return 1;
                    case '>':
                        sb.append('\2');
                        return 1;
                    case '\r':
                        sb.append('\0');
                        return 1;
                    default:
                        if (c >= '0' && c <= '9') {
                            sb.append((char) (c - 48 + 4));
                            return 1;
                        }
                        if (c >= 'A' && c <= 'Z') {
                            sb.append((char) (c - 65 + 14));
                            return 1;
                        }
                        ParcelReader.illegalCharacter(c);
                        throw null;
                }
        }
    }

    @Override
    public void encode(EncoderContext context) {
        switch (mode) {
            case 1: { //ANSI X12
                StringBuilder buffer = new StringBuilder();
                // Every character consumed adds exactly one value in this mode, so each third
                // value makes the buffer length a multiple of three and triggers writeNextTriplet.
                while (context.hasMoreChars()) {
                    char c = context.getCurrentChar();
                    context.pos++;

                    encodeChar(c, buffer);

                    if (buffer.length() % 3 == 0) {
                        writeNextTriplet(context, buffer);
                        // After each triplet, lookAheadTest on the rest of the message is compared
                        // with this mode's number. On a mismatch, encodation becomes 0, and the
                        // break leaves only the while loop, so handleEndOfData still runs.
                        int available = ParcelReader.lookAheadTest(context.msg, context.pos, getEncodingMode());
                        if (available != getEncodingMode()) {
                            context.encodation = 0;
                            break;
                        }
                    }
                }

                handleEndOfData(context, buffer);
                break;
            }
            default:
                super.encode(context);
                break;
        }
    }

    @Override
    public void handleEndOfData(EncoderContext context, StringBuilder buffer) {
        switch (mode) {
            case 1: {
                //Handle "end of data" situations
                StringBuilder codewords = context.codewords;
                // The symbol size is refreshed for the codewords written so far, so available is
                // the free data capacity of that symbol.
                context.updateSymbolInfo(codewords.length());
                int available = context.symbolInfo.dataCapacity - codewords.length();
                int count = buffer.length();
                // Values that never filled a triplet are given back by moving pos back over their
                // characters, one per value in this mode, so the next encoder handles them.
                context.pos -= count;
                if (context.msg.length() - context.skipAtEnd - context.pos > 1 ||
                    available > 1 ||
                    context.msg.length() - context.skipAtEnd - context.pos != available) {
                    context.writeChar('\u00fe');
                }
                // An encodation still at the context's starting value of -1 falls back to 0.
                if (context.encodation < 0)
                    context.encodation = 0;
                break;
            }
            default:
                super.handleEndOfData(context, buffer);
                break;
        }
    }

}
