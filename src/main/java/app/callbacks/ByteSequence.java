package app.callbacks;

/**
 * An immutable copy of a run of bytes.
 */
public final class ByteSequence {
    public final byte[] array;

    private ByteSequence(byte[] array) {
        this.array = array;
    }

    /** Copies the first length bytes of bytes. */
    public static ByteSequence p(int length, byte[] bytes) {
        byte[] copy = new byte[length];
        System.arraycopy(bytes, 0, copy, 0, length);
        return new ByteSequence(copy);
    }
}
