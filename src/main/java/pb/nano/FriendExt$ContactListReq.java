/*
 * Carries four values: a contact type, a page number, a 64-bit begin time and a boolean flag, as
 * fields 1 to 4. computeSerializedSize and writeTo visit the fields in the same order and skip
 * each one left at its default, 0 or false, so the size computed first matches the bytes written
 * afterward. mergeFrom maps tags 8, 16, 24 and 32 back to the fields, keeping contact types only
 * from 0 to 5.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ContactListReq extends MessageNano {
    public long beginTime;
    public int contactType;
    public boolean forceFullSync;
    public int page;

    public FriendExt$ContactListReq() {
        clear();
    }

    /**
     * Clearing restores exactly the defaults that the writer omits, so a cleared instance
     * serializes to zero bytes.
     */
    public FriendExt$ContactListReq clear() {
        this.contactType = 0;
        this.page = 0;
        this.beginTime = 0;
        this.forceFullSync = false;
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
            size += CodedOutputByteBufferNano.computeInt32Size(2, page);
        }
        long beginTime = this.beginTime;
        if (beginTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, beginTime);
        }
        boolean forceFullSync = this.forceFullSync;
        // A false flag is left out entirely; when true it costs two bytes, one for tag 32 and one
        // for the value 1.
        if (forceFullSync) {
            return size + CodedOutputByteBufferNano.computeBoolSize(4, forceFullSync);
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
        long beginTime = this.beginTime;
        if (beginTime != 0) {
            output.writeInt64(3, beginTime);
        }
        boolean forceFullSync = this.forceFullSync;
        if (forceFullSync) {
            output.writeBool(4, forceFullSync);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$ContactListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tags are the field number times 8 plus wire type 0: 8, 16, 24 and 32 for fields
                // 1 through 4. A field that appears twice keeps the later value.
                if (tag == 8) {
                    int value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.contactType = value;
                    }
                } else if (tag == 16) {
                    this.page = input.readInt32();
                } else if (tag == 24) {
                    this.beginTime = input.readInt64();
                } else if (tag == 32) {
                    this.forceFullSync = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
