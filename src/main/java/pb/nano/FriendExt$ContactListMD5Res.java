/*
 * Pairs a contact type (field 1, varint) with a digest string (field 2, length-delimited) as a
 * protobuf-nano message. Both fields are omitted when they hold their default, 0 or the empty
 * string, so computeSerializedSize and writeTo test the same conditions to stay in step. mergeFrom
 * keeps only contact types 0 to 5.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ContactListMD5Res extends MessageNano {
    public int contactType;
    public String md5;

    public FriendExt$ContactListMD5Res() {
        clear();
    }

    public FriendExt$ContactListMD5Res clear() {
        this.contactType = 0;
        this.md5 = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int contactType = this.contactType;
        if (contactType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, contactType);
        }
        // md5 is expected to be non-null; clear() starts it as the empty string, which is the
        // value left out of the output.
        if (!this.md5.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.md5);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int contactType = this.contactType;
        if (contactType != 0) {
            output.writeInt32(1, contactType);
        }
        if (!this.md5.equals("")) {
            output.writeString(2, this.md5);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$ContactListMD5Res mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    int value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.contactType = value;
                    }
                } else if (tag == 18) {
                    this.md5 = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
