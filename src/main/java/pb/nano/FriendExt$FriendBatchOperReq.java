/*
 * Carries a list of 64-bit player ids (field 1) and an operation code (field 2). The ids are
 * written unpacked, one tag per value, but mergeFrom accepts both the unpacked form (tag 8) and
 * the packed form (tag 10), appending to any ids already present in either case. The operation
 * code is kept only when it is 0 to 4.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$FriendBatchOperReq extends MessageNano {
    public int oper;
    public long[] playerId;

    public FriendExt$FriendBatchOperReq() {
        clear();
    }

    public FriendExt$FriendBatchOperReq clear() {
        // The shared empty long array from WireFormatNano avoids allocating for a message with no
        // ids.
        this.playerId = WireFormatNano.EMPTY_LONG_ARRAY;
        this.oper = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long[] playerIds = this.playerId;
        if (playerIds != null && playerIds.length > 0) {
            int dataSize = 0;
            int i = 0;
            long[] currentIds;
            while (true) {
                currentIds = this.playerId;
                if (i >= currentIds.length) {
                    break;
                }
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(currentIds[i]);
                i++;
            }
            // Field 1 with wire type 0 gives tag 8, a one-byte varint, so each value adds one tag
            // byte on top of its data. Example: ids 5 and 300 give data sizes 1 and 2 plus 2 tag
            // bytes, 5 bytes in all.
            size = size + dataSize + (currentIds.length * 1);
        }
        int oper = this.oper;
        if (oper != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(2, oper);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long[] playerIds = this.playerId;
        if (playerIds != null && playerIds.length > 0) {
            int i = 0;
            while (true) {
                long[] currentIds = this.playerId;
                if (i >= currentIds.length) {
                    break;
                }
                output.writeInt64(1, currentIds[i]);
                i++;
            }
        }
        int oper = this.oper;
        if (oper != 0) {
            output.writeInt32(2, oper);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$FriendBatchOperReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    // Counts the consecutive tag-8 values, including this one, without moving the
                    // input, so the new array is allocated once at its final size.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.playerId == null ? 0 : this.playerId.length;
                    long[] newArray = new long[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.playerId, 0, newArray, 0, i);
                    }
                    int index = i;
                    // Each value but the last is followed by readTag to consume the next tag 8;
                    // the last leaves the following tag for the outer loop.
                    while (index < newArray.length - 1) {
                        newArray[index] = input.readInt64();
                        input.readTag();
                        index++;
                    }
                    newArray[index] = input.readInt64();
                    this.playerId = newArray;
                } else if (tag != 10) {
                    if (tag == 16) {
                        int value = input.readInt32();
                        // Values outside 0 to 4 are consumed and dropped, leaving oper unchanged.
                        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                            this.oper = value;
                        }
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // packed encoding: count the values first, then read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    int pos = input.getPosition();
                    int packedCount = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        packedCount++;
                    }
                    // After counting, the position returns to the start of the block so the second
                    // pass reads the same values into an array of exactly the needed size.
                    input.rewindToPosition(pos);
                    int index = this.playerId == null ? 0 : this.playerId.length;
                    long[] packedArray = new long[(packedCount + index)];
                    if (index != 0) {
                        System.arraycopy(this.playerId, 0, packedArray, 0, index);
                    }
                    while (index < packedArray.length) {
                        packedArray[index] = input.readInt64();
                        index++;
                    }
                    this.playerId = packedArray;
                    input.popLimit(limit);
                }
            } else {
                return this;
            }
        }
    }
}
