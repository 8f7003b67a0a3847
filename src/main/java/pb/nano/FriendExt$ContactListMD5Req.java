/*
 * Wraps one contact-type number as a protobuf-nano message in field 1. Writing omits the field
 * when it is 0, and parsing accepts only the values 0 through 5, so a round trip keeps any value
 * in that range while other values read from the wire are dropped.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ContactListMD5Req extends MessageNano {
    public int contactType;

    public FriendExt$ContactListMD5Req() {
        clear();
    }

    public FriendExt$ContactListMD5Req clear() {
        this.contactType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int contactType = this.contactType;
        if (contactType != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(1, contactType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int contactType = this.contactType;
        if (contactType != 0) {
            output.writeInt32(1, contactType);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$ContactListMD5Req mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    int value = input.readInt32();
                    // A value outside 0 to 5 is read and discarded, leaving contactType as it was,
                    // for example 0 after clear(); its bytes are still consumed, so parsing
                    // continues at the next tag.
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.contactType = value;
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
