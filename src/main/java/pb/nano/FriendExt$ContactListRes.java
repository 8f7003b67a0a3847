/*
 * Holds a repeated list of Friender messages (field 1) plus a 64-bit total (field 2) and a sync
 * time (field 3). Writing emits one length-delimited entry per non-null element, then the two
 * numbers when nonzero, and computeSerializedSize mirrors that walk so the sizes agree. mergeFrom
 * appends incoming list entries to whatever the array already holds rather than replacing it, so
 * parsing into a reused instance without clear() first keeps the older entries in front.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ContactListRes extends MessageNano {
    public FriendExt$Friender[] list;
    public long syncTime;
    public long total;

    public FriendExt$ContactListRes() {
        clear();
    }

    public FriendExt$ContactListRes clear() {
        // The list starts as the shared zero-length array from Friender.emptyArray(), so empty
        // instances do not each allocate one.
        this.list = FriendExt$Friender.emptyArray();
        this.total = 0;
        this.syncTime = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        FriendExt$Friender[] frienders = this.list;
        if (frienders != null && frienders.length > 0) {
            int i = 0;
            while (true) {
                FriendExt$Friender[] currentList = this.list;
                if (i >= currentList.length) {
                    break;
                }
                FriendExt$Friender friender = currentList[i];
                // Null elements are skipped, both here and in writeTo, so they add no bytes.
                if (friender != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, friender);
                }
                i++;
            }
        }
        long total = this.total;
        if (total != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, total);
        }
        long syncTime = this.syncTime;
        if (syncTime != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(3, syncTime);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        FriendExt$Friender[] frienders = this.list;
        if (frienders != null && frienders.length > 0) {
            int i = 0;
            while (true) {
                FriendExt$Friender[] currentList = this.list;
                if (i >= currentList.length) {
                    break;
                }
                FriendExt$Friender friender = currentList[i];
                if (friender != null) {
                    output.writeMessage(1, friender);
                }
                i++;
            }
        }
        long total = this.total;
        if (total != 0) {
            output.writeInt64(2, total);
        }
        long syncTime = this.syncTime;
        if (syncTime != 0) {
            output.writeInt64(3, syncTime);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$ContactListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag == 16) {
                    this.total = input.readInt64();
                } else if (tag == 24) {
                    this.syncTime = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // getRepeatedFieldArrayLength counts how many consecutive tag-10 entries follow,
                // including the current one, and leaves the read position unchanged, so the array
                // can be sized once.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.list == null ? 0 : this.list.length;
                FriendExt$Friender[] newArray = new FriendExt$Friender[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.list, 0, newArray, 0, i);
                }
                int index = i;
                // Example: with 2 existing entries and 3 incoming, newArray has 5 slots; slots 2
                // and 3 are read here, each followed by readTag to consume the next tag 10, and
                // slot 4 is read below without consuming a tag, so the outer loop reads the
                // following field's tag itself.
                while (index < newArray.length - 1) {
                    FriendExt$Friender friender = new FriendExt$Friender();
                    newArray[index] = friender;
                    input.readMessage(friender);
                    input.readTag();
                    index++;
                }
                FriendExt$Friender lastFriender = new FriendExt$Friender();
                newArray[index] = lastFriender;
                input.readMessage(lastFriender);
                this.list = newArray;
            }
        }
    }
}
