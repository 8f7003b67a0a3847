// Stands in for the shrunk protobuf-nano CodedInputByteBufferNano (name wire.InputReader): the reads the messages call, over the real reader.
package wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Each read here rethrows the underlying reader's checked IOException as the unchecked
 * ProtocolException, so callers need no throws clause, unlike CodedInputByteBufferNano, whose
 * reads declare IOException.
 */
public final class InputReader {
    public final CodedInputByteBufferNano input;

    public InputReader(CodedInputByteBufferNano input) {
        this.input = input;
    }

    public int readTag() {
        try {
            return input.readTag();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public boolean skipField(int tag) {
        try {
            return input.skipField(tag);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public String readString() {
        try {
            return input.readString();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public int readInt32() {
        try {
            return input.readInt32();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public long readRawVarint64() {
        try {
            return input.readRawVarint64();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public byte[] readBytes() {
        try {
            return input.readBytes();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public boolean readBool() {
        try {
            return input.readBool();
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void readMessage(MessageNano message) {
        try {
            input.readMessage(message);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }
}
