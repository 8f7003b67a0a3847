/*
 * Carries an unsigned 64-bit player id, a 32-bit room id, a room name and a friend type as fields
 * 1 to 4. Each field is omitted at its default, and writeTo emits them in the order
 * computeSerializedSize counts them. mergeFrom accepts any friendType value, unlike the
 * range-checked contact-type fields of the other messages.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$RoomNotice extends MessageNano {
    public int friendType;
    public long playerId;
    public int roomId;
    public String roomName;

    public FriendExt$RoomNotice() {
        clear();
    }

    /**
     * roomName starts as the empty string so the equals checks in computeSerializedSize and
     * writeTo have a non-null value to test.
     */
    public FriendExt$RoomNotice clear() {
        this.playerId = 0;
        this.roomId = 0;
        this.roomName = "";
        this.friendType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long playerId = this.playerId;
        if (playerId != 0) {
            // playerId is encoded as unsigned, roomId and friendType as signed int32, so a
            // negative roomId takes ten bytes on the wire.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, playerId);
        }
        int roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, roomId);
        }
        if (!this.roomName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.roomName);
        }
        int friendType = this.friendType;
        if (friendType != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(4, friendType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long playerId = this.playerId;
        if (playerId != 0) {
            output.writeUInt64(1, playerId);
        }
        int roomId = this.roomId;
        if (roomId != 0) {
            output.writeInt32(2, roomId);
        }
        if (!this.roomName.equals("")) {
            output.writeString(3, this.roomName);
        }
        int friendType = this.friendType;
        if (friendType != 0) {
            output.writeInt32(4, friendType);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$RoomNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.playerId = input.readUInt64();
                } else if (tag == 16) {
                    this.roomId = input.readInt32();
                } else if (tag == 26) {
                    this.roomName = input.readString();
                } else if (tag == 32) {
                    // Tag 32 is field 4 with varint wire type; the value is stored without
                    // checking its range.
                    this.friendType = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
