/*
 * Holds a repeated list of ContactOnline messages in field 1 and a 64-bit total in field 2.
 * computeSerializedSize and writeTo walk the array in the same order, skipping null elements, and
 * then add the total when nonzero. mergeFrom appends parsed entries to the existing array, growing
 * it by the number of consecutive tag-10 entries found at once.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ContactOnlineListRes extends MessageNano {
    public FriendExt$ContactOnline[] list;
    public long total;

    public FriendExt$ContactOnlineListRes() {
        clear();
    }

    public FriendExt$ContactOnlineListRes clear() {
        // A cleared instance uses ContactOnline's cached zero-length array rather than allocating
        // its own.
        this.list = FriendExt$ContactOnline.emptyArray();
        this.total = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        FriendExt$ContactOnline[] onlines = this.list;
        if (onlines != null && onlines.length > 0) {
            int i = 0;
            while (true) {
                FriendExt$ContactOnline[] currentList = this.list;
                if (i >= currentList.length) {
                    break;
                }
                FriendExt$ContactOnline online = currentList[i];
                if (online != null) {
                    // Each element costs its tag byte, a length varint and the element's own
                    // encoded size, all summed by computeMessageSize.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, online);
                }
                i++;
            }
        }
        long total = this.total;
        if (total != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(2, total);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        FriendExt$ContactOnline[] onlines = this.list;
        if (onlines != null && onlines.length > 0) {
            int i = 0;
            while (true) {
                FriendExt$ContactOnline[] currentList = this.list;
                if (i >= currentList.length) {
                    break;
                }
                FriendExt$ContactOnline online = currentList[i];
                if (online != null) {
                    output.writeMessage(1, online);
                }
                i++;
            }
        }
        long total = this.total;
        if (total != 0) {
            output.writeInt64(2, total);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$ContactOnlineListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 10) {
                    if (tag == 16) {
                        this.total = input.readInt64();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // The count includes the entry whose tag was just read; the input position is
                    // left where it was so the entries can be read in the loop below.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.list == null ? 0 : this.list.length;
                    FriendExt$ContactOnline[] newArray = new FriendExt$ContactOnline[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.list, 0, newArray, 0, i);
                    }
                    int index = i;
                    // All but the last slot are read with a following readTag, which consumes the
                    // tag 10 of the next entry; the last entry is read without it, leaving the
                    // next field's tag for the outer loop. Example: an empty list and 1 incoming
                    // entry give a one-slot array, and this loop does not run.
                    while (index < newArray.length - 1) {
                        FriendExt$ContactOnline online = new FriendExt$ContactOnline();
                        newArray[index] = online;
                        input.readMessage(online);
                        input.readTag();
                        index++;
                    }
                    FriendExt$ContactOnline lastOnline = new FriendExt$ContactOnline();
                    newArray[index] = lastOnline;
                    input.readMessage(lastOnline);
                    this.list = newArray;
                }
            } else {
                return this;
            }
        }
    }
}
