// Stand-in for media3's PsDurationReader.readScrValueFromPack (renamed timing.ScrReader): the system clock reference of a pack header, or unset when its marker bits are wrong.
package timing;

import util.ParsableByteArray;

public final class ScrReader {
    private ScrReader() {}

    public static long readScr(ParsableByteArray buffer) {
        int start = buffer.position;
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scr = new byte[9];
        System.arraycopy(buffer.data, start, scr, 0, 9);
        buffer.setPosition(start);
        if ((scr[0] & 0xC4) != 0x44 || (scr[2] & 0x04) != 0x04 || (scr[4] & 0x04) != 0x04 || (scr[5] & 0x01) != 0x01 || (scr[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((long) scr[0] & 0x38) >> 3) << 30
                | ((long) scr[0] & 0x03) << 28
                | ((long) scr[1] & 0xFF) << 20
                | (((long) scr[2] & 0xF8) >> 3) << 15
                | ((long) scr[2] & 0x03) << 13
                | ((long) scr[3] & 0xFF) << 5
                | ((long) scr[4] & 0xF8) >> 3;
    }
}
