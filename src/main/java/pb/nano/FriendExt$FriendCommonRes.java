/*
 * A protobuf-nano message with no fields of its own: it writes nothing, and parsing skips whatever
 * fields arrive.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$FriendCommonRes extends MessageNano {
    public FriendExt$FriendCommonRes() {
        clear();
    }

    public FriendExt$FriendCommonRes clear() {
        this.cachedSize = -1;
        return this;
    }

    @Override
    public FriendExt$FriendCommonRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Ends at the end of input (tag 0) or when skipping an unknown field returns false.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
