/*
 * Holds one string in field 1 of a protobuf-nano message, omitted when empty. mergeFrom reads tag
 * 10 into it and skips all other tags.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$UserSigRes extends MessageNano {
    public String sig;

    public FriendExt$UserSigRes() {
        clear();
    }

    public FriendExt$UserSigRes clear() {
        this.sig = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // sig must be non-null; the empty string set by clear() counts as absent and adds no
        // bytes.
        if (!this.sig.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(1, this.sig);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.sig.equals("")) {
            output.writeString(1, this.sig);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$UserSigRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 10 is field 1 with length-delimited wire type; a later tag 10 replaces the
                // earlier string.
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.sig = input.readString();
                }
            } else {
                return this;
            }
        }
    }
}
