/*
 * Holds one 64-bit friend identifier as a protobuf-nano message in field 1, varint wire type.
 * computeSerializedSize and writeTo both skip the field when it is 0, so a zero id gives an empty
 * message; mergeFrom reads the field back and skips any others.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ClearPmMsgListReq extends MessageNano {
    public long friendId;

    public FriendExt$ClearPmMsgListReq() {
        clear();
    }

    /**
     * Resets to defaults; a cachedSize of -1 tells MessageNano that the stored size is stale and
     * must be recomputed.
     */
    public FriendExt$ClearPmMsgListReq clear() {
        this.friendId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long friendId = this.friendId;
        if (friendId != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(1, friendId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long friendId = this.friendId;
        if (friendId != 0) {
            output.writeInt64(1, friendId);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$ClearPmMsgListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 shifted left three bits with wire type 0 (varint); any other tag is
            // skipped, and parsing stops early only when skipping returns false.
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.friendId = input.readInt64();
            }
        }
    }
}
