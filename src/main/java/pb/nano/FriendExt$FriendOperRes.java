/*
 * Holds two optional nested Friender messages in fields 1 and 2, with null meaning absent. Writing
 * emits each present one as a length-delimited entry, and mergeFrom creates the nested object the
 * first time its tag appears or merges into the existing one when the same field appears again.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$FriendOperRes extends MessageNano {
    public FriendExt$Friender friend;
    public FriendExt$Friender operFriend;

    public FriendExt$FriendOperRes() {
        clear();
    }

    /**
     * Clearing sets the nested messages to null, so computeSerializedSize and writeTo leave them
     * out.
     */
    public FriendExt$FriendOperRes clear() {
        this.friend = null;
        this.operFriend = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        FriendExt$Friender friend = this.friend;
        if (friend != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, friend);
        }
        FriendExt$Friender operFriend = this.operFriend;
        if (operFriend != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(2, operFriend);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        FriendExt$Friender friend = this.friend;
        if (friend != null) {
            output.writeMessage(1, friend);
        }
        FriendExt$Friender operFriend = this.operFriend;
        if (operFriend != null) {
            output.writeMessage(2, operFriend);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$FriendOperRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else if (this.operFriend == null) {
                        this.operFriend = new FriendExt$Friender();
                        input.readMessage(this.operFriend);
                    } else {
                        input.readMessage(this.operFriend);
                    }
                } else if (this.friend == null) {
                    this.friend = new FriendExt$Friender();
                    input.readMessage(this.friend);
                } else {
                    input.readMessage(this.friend);
                }
            } else {
                return this;
            }
        }
    }
}
