// Stands in for the shrunk protobuf-nano WireFormatNano (name wire.Constants2): the repeated-field count the messages call.
package wire;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Constants2 {
    public static final byte[] EMPTY_BYTES = WireFormatNano.EMPTY_BYTES;

    public static int getRepeatedFieldArrayLength(InputReader reader, int tag) {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(reader.input, tag);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }
}
