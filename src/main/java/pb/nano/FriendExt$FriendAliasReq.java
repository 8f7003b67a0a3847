/*
 * Pairs an unsigned 64-bit id (field 1) with a name string (field 2). Both are omitted at their
 * defaults, 0 and the empty string, and mergeFrom fills them from tags 8 and 18 while skipping
 * each other field.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$FriendAliasReq extends MessageNano {
    public long id;
    public String name;

    public FriendExt$FriendAliasReq() {
        clear();
    }

    public FriendExt$FriendAliasReq clear() {
        this.id = 0;
        this.name = "";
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
        // name must be non-null; the empty string set by clear() is the value treated as absent
        // and adds no bytes.
        if (!this.name.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long id = this.id;
        if (id != 0) {
            output.writeUInt64(1, id);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$FriendAliasReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    // readUInt64 returns the raw 64 bits, so ids above the signed long range
                    // appear here as negative longs.
                    this.id = input.readUInt64();
                } else if (tag == 18) {
                    this.name = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
