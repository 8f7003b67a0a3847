/*
 * A protobuf-nano message with no fields: it serializes to nothing, and parsing skips each field
 * it meets.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$UserSigReq extends MessageNano {
    public FriendExt$UserSigReq() {
        clear();
    }

    public FriendExt$UserSigReq clear() {
        this.cachedSize = -1;
        return this;
    }

    @Override
    public FriendExt$UserSigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Stops at end of input or when skipping an unknown field returns false.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
