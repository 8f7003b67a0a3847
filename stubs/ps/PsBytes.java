// Stand-in for media3's PsBinarySearchSeeker helper (renamed ps.PsBytes): the big-endian int at a position.
package ps;

public final class PsBytes {
    private PsBytes() {}

    public static int peekIntAt(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
