// Stand-in for Tink's Bytes (renamed wk.ByteSequence): an immutable copy of a byte array.
package wk;

public final class ByteSequence {
    public final byte[] array;

    public ByteSequence(byte[] data) {
        this.array = data.clone();
    }
}
