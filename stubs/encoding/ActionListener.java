// Stands in for the shrunk protobuf-nano CodedOutputByteBufferNano (name encoding.ActionListener): the writes and sizes the messages call, over the real writer.
package encoding;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import wire.ProtocolException;

public final class ActionListener {
    public final CodedOutputByteBufferNano output;

    public ActionListener(CodedOutputByteBufferNano output) {
        this.output = output;
    }

    /**
     * Unlike protobuf-nano's writer, whose write methods declare the checked IOException (thrown,
     * for one, when the buffer runs out of space), each write method here catches it and rethrows
     * it wrapped in the unchecked ProtocolException, so callers need no throws clause.
     */
    public void writeTag(int field, int wireType) {
        try {
            output.writeTag(field, wireType);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeString(int field, String value) {
        try {
            output.writeString(field, value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeInt32(int field, int value) {
        try {
            output.writeInt32(field, value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeRawVarint64(long value) {
        try {
            output.writeRawVarint64(value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeBool(int field, boolean value) {
        try {
            output.writeBool(field, value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeBytes(int field, byte[] value) {
        try {
            output.writeBytes(field, value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeMessage(int field, MessageNano value) {
        try {
            output.writeMessage(field, value);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public static int computeBytesSize(int field, byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSize(field, value);
    }

    public static int computeTagSize(int field) {
        return CodedOutputByteBufferNano.computeTagSize(field);
    }

    public static int computeStringSize(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int computeInt32Size(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int computeRawVarint64Size(long value) {
        return CodedOutputByteBufferNano.computeRawVarint64Size(value);
    }

    /** A bool field always takes its tag and one byte. */
    public static int computeBoolSize(int field) {
        return CodedOutputByteBufferNano.computeTagSize(field) + 1;
    }

    public static int computeMessageSize(int field, MessageNano value) {
        return CodedOutputByteBufferNano.computeMessageSize(field, value);
    }
}
