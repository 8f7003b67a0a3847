// Stands in for the shrunk protobuf-nano MessageNano (name wire.HttpResponse2), bridged onto the real com.google.protobuf.nano.MessageNano.
package wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import encoding.ActionListener;

import java.io.IOException;

public abstract class HttpResponse2 extends MessageNano {
    /** The shrunk name of MessageNano's cached size: -1 until the size is computed. */
    public int getResultCode() {
        return cachedSize;
    }

    public void setResultCode(int resultCode) {
        cachedSize = resultCode;
    }

    /** Size of the fields, without caching; a message with no fields has 0. */
    public int computeSize() {
        return 0;
    }

    public void writeTo(ActionListener output) throws ProtocolException {
    }

    public abstract HttpResponse2 mergeFrom(InputReader input);

    @Override
    protected int computeSerializedSize() {
        return computeSize();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        writeTo(new ActionListener(output));
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFrom(new InputReader(input));
    }
}
