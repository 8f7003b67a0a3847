/*
 * Sends a contact type and a page number as fields 1 and 2 of a protobuf-nano message, omitting
 * each when 0. mergeFrom restores them, accepting contact types only in the range 0 to 5 and any
 * page value.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ContactOnlineListReq extends MessageNano {
    public int contactType;
    public int page;

    public FriendExt$ContactOnlineListReq() {
        clear();
    }

    /**
     * A cachedSize of -1 marks the size as not yet computed, so getSerializedSize calls
     * computeSerializedSize afresh.
     */
    public FriendExt$ContactOnlineListReq clear() {
        this.contactType = 0;
        this.page = 0;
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
        int page = this.page;
        if (page != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, page);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int contactType = this.contactType;
        if (contactType != 0) {
            output.writeInt32(1, contactType);
        }
        int page = this.page;
        if (page != 0) {
            output.writeInt32(2, page);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$ContactOnlineListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    int value = input.readInt32();
                    // An out-of-range value, such as 6, is consumed and dropped, so contactType
                    // keeps its earlier value and the parse goes on.
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.contactType = value;
                    }
                } else if (tag == 16) {
                    // page is stored as read, including negative values, which int32 encodes on
                    // the wire as ten-byte varints.
                    this.page = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
