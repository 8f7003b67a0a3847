package stat_pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The tracking answer. It carries no fields the app reads; the outcome is the packet's ret.
 */
public final class StatCommon$TrackingRes extends MessageNano {
    public StatCommon$TrackingRes() {
        this.cachedSize = -1;
    }

    @Override
    public StatCommon$TrackingRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
