/*
 * Holds two independent repeated lists of Friender messages, in fields 1 and 2.
 * computeSerializedSize and writeTo handle the first list and then the second, skipping null
 * elements in both, so the size they compute and the bytes they write match element for element.
 * mergeFrom appends each run of same-tag entries to the matching array, leaves the other array
 * untouched, and skips all other tags.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$FriendBatchOperRes extends MessageNano {
    public FriendExt$Friender[] friend;
    public FriendExt$Friender[] operFriend;

    public FriendExt$FriendBatchOperRes() {
        clear();
    }

    public FriendExt$FriendBatchOperRes clear() {
        // Both arrays start as the one shared zero-length Friender array; merging assigns new
        // arrays rather than writing into the shared one.
        this.friend = FriendExt$Friender.emptyArray();
        this.operFriend = FriendExt$Friender.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        FriendExt$Friender[] friends = this.friend;
        // i is declared here but used only by the second loop over operFriend; the first loop
        // keeps its own friendIndex.
        int i = 0;
        if (friends != null && friends.length > 0) {
            int friendIndex = 0;
            while (true) {
                FriendExt$Friender[] currentFriends = this.friend;
                if (friendIndex >= currentFriends.length) {
                    break;
                }
                FriendExt$Friender friender = currentFriends[friendIndex];
                if (friender != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, friender);
                }
                friendIndex++;
            }
        }
        FriendExt$Friender[] operFriends = this.operFriend;
        // A null or empty second list returns the size already summed for the first list.
        if (operFriends == null || operFriends.length <= 0) {
            return size;
        }
        while (true) {
            FriendExt$Friender[] currentOperFriends = this.operFriend;
            if (i >= currentOperFriends.length) {
                return size;
            }
            FriendExt$Friender operFriender = currentOperFriends[i];
            if (operFriender != null) {
                // Field 2 elements use tag 18 with length-delimited wire type, so each adds a tag
                // byte, a length varint and the element's size.
                size += CodedOutputByteBufferNano.computeMessageSize(2, operFriender);
            }
            i++;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        FriendExt$Friender[] friends = this.friend;
        int i = 0;
        if (friends != null && friends.length > 0) {
            int friendIndex = 0;
            while (true) {
                FriendExt$Friender[] currentFriends = this.friend;
                if (friendIndex >= currentFriends.length) {
                    break;
                }
                FriendExt$Friender friender = currentFriends[friendIndex];
                if (friender != null) {
                    output.writeMessage(1, friender);
                }
                friendIndex++;
            }
        }
        FriendExt$Friender[] operFriends = this.operFriend;
        if (operFriends != null && operFriends.length > 0) {
            while (true) {
                FriendExt$Friender[] currentOperFriends = this.operFriend;
                if (i >= currentOperFriends.length) {
                    break;
                }
                FriendExt$Friender operFriender = currentOperFriends[i];
                if (operFriender != null) {
                    output.writeMessage(2, operFriender);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$FriendBatchOperRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 10) {
                    // The number of consecutive tag-10 entries sizes the new friend array, and
                    // existing entries are copied to its front. Example: 1 existing and 2 incoming
                    // give 3 slots, with slot 1 read in the loop and slot 2 read after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.friend == null ? 0 : this.friend.length;
                    FriendExt$Friender[] newArray = new FriendExt$Friender[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.friend, 0, newArray, 0, i);
                    }
                    int index = i;
                    // readTag after each entry but the last consumes the next entry's tag 10; the
                    // last entry leaves the following tag for the outer loop to read.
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
                    this.friend = newArray;
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Same growth as for tag 10, applied to operFriend with tag 18; if entries for
                    // the two fields arrive interleaved, each run appends to its own array.
                    int operLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int operStart = this.operFriend == null ? 0 : this.operFriend.length;
                    FriendExt$Friender[] operArray = new FriendExt$Friender[(operLength + operStart)];
                    if (operStart != 0) {
                        System.arraycopy(this.operFriend, 0, operArray, 0, operStart);
                    }
                    int operIndex = operStart;
                    while (operIndex < operArray.length - 1) {
                        FriendExt$Friender operFriender = new FriendExt$Friender();
                        operArray[operIndex] = operFriender;
                        input.readMessage(operFriender);
                        input.readTag();
                        operIndex++;
                    }
                    FriendExt$Friender lastOperFriender = new FriendExt$Friender();
                    operArray[operIndex] = lastOperFriender;
                    input.readMessage(lastOperFriender);
                    this.operFriend = operArray;
                }
            } else {
                return this;
            }
        }
    }
}
