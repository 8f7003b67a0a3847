/*
 * An empty protobuf-nano message with no fields of its own; it serializes to zero bytes through
 * the inherited size and write methods.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ClearPmMsgListRes extends MessageNano {
    public FriendExt$ClearPmMsgListRes() {
        clear();
    }

    public FriendExt$ClearPmMsgListRes clear() {
        this.cachedSize = -1;
        return this;
    }

    @Override
    public FriendExt$ClearPmMsgListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is skipped as unknown until the input ends (tag 0) or a skip returns false.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
