// Stand-in for media3's ExtractorInput (renamed seek.ExtractorInput): position, length and peeking over bytes.
package seek;

public class ExtractorInput {
    private final byte[] bytes;
    public long position;
    public final long length;

    public ExtractorInput(byte[] bytes) {
        this.bytes = bytes;
        this.length = bytes.length;
    }

    public long getPosition() {
        return position;
    }

    public long getLength() {
        return length;
    }

    public void peekFully(int offset, int count, byte[] target) throws java.io.EOFException {
        if (position + count > bytes.length) {
            throw new java.io.EOFException();
        }
        // This copies from position and never advances, unlike media3, whose peek position moves
        // on.
        System.arraycopy(bytes, (int) position, target, offset, count);
    }
}
