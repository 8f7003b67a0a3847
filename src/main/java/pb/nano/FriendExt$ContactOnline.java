/*
 * Describes one online-list entry: two unsigned 64-bit ids (fields 1 and 2) and a room name string
 * (field 3). Each field is omitted at its default, and mergeFrom accepts the three tags in any
 * order, the last value for a field winning. A lazily created zero-length array is shared by
 * holders of lists of this type.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$ContactOnline extends MessageNano {
    /**
     * Volatile so that the array built under the lock in emptyArray() is seen fully created by
     * other threads.
     */
    public static volatile FriendExt$ContactOnline[] cachedEmptyArray;
    public long playerId;
    public long roomId;
    public String roomName;

    public static FriendExt$ContactOnline[] emptyArray() {
        // The lock is taken only while the array is still null, and the second check inside it
        // keeps two racing callers from creating two arrays; callers then share one zero-length
        // instance.
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new FriendExt$ContactOnline[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public FriendExt$ContactOnline() {
        clear();
    }

    public FriendExt$ContactOnline clear() {
        this.playerId = 0;
        this.roomId = 0;
        this.roomName = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long playerId = this.playerId;
        if (playerId != 0) {
            // computeUInt64Size treats the long as unsigned, so a negative value takes the full
            // ten varint bytes.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, playerId);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, roomId);
        }
        if (!this.roomName.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.roomName);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long playerId = this.playerId;
        if (playerId != 0) {
            output.writeUInt64(1, playerId);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(2, roomId);
        }
        if (!this.roomName.equals("")) {
            output.writeString(3, this.roomName);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$ContactOnline mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.playerId = input.readUInt64();
                } else if (tag == 16) {
                    this.roomId = input.readUInt64();
                } else if (tag == 26) {
                    this.roomName = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
