/*
 * Pairs an unsigned 64-bit id (field 1) with an operation code (field 2). Both are omitted when 0,
 * and mergeFrom keeps an operation code only in the range 0 to 4, the same range
 * FriendBatchOperReq accepts.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$FriendOperReq extends MessageNano {
    public long id;
    public int oper;

    public FriendExt$FriendOperReq() {
        clear();
    }

    public FriendExt$FriendOperReq clear() {
        this.id = 0;
        this.oper = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long id = this.id;
        if (id != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
        }
        int oper = this.oper;
        // oper 0 is not written, so a reader sees the default 0 as well; a written value from 1 to
        // 4 costs one tag byte plus a one-byte varint.
        if (oper != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, oper);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long id = this.id;
        if (id != 0) {
            output.writeUInt64(1, id);
        }
        int oper = this.oper;
        if (oper != 0) {
            output.writeInt32(2, oper);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$FriendOperReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.id = input.readUInt64();
                } else if (tag == 16) {
                    int value = input.readInt32();
                    // A code outside 0 to 4, for example 7, is consumed and ignored, leaving oper
                    // at its previous value.
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                        this.oper = value;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
