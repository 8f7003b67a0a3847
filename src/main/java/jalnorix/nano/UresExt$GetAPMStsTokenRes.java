/*
 * Combines a nested token message at field 1, a nested file message at field 2 and an int32
 * uploadType at field 3. A null nested message or a zero uploadType is left out of both the size
 * and the output. When parsing, each nested message is created the first time it is seen and then
 * filled by its own mergeFrom through readMessage. The two nested encodings appear here as
 * length-prefixed blocks.
 */
package jalnorix.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UresExt$GetAPMStsTokenRes extends MessageNano {
    public UresExt$FileInfo file;
    public UresExt$StsToken token;
    public int uploadType;

    public UresExt$GetAPMStsTokenRes() {
        clear();
    }

    /**
     * Sets the nested messages to null rather than clearing them, so any object still referenced
     * elsewhere keeps its contents.
     */
    public UresExt$GetAPMStsTokenRes clear() {
        this.token = null;
        this.file = null;
        this.uploadType = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        UresExt$StsToken stsToken = this.token;
        if (stsToken != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's
            // serialized size. For example, a FileInfo holding only fileName "abc" is 5 bytes, so
            // it adds 1 + 1 + 5 = 7.
            size += CodedOutputByteBufferNano.computeMessageSize(1, stsToken);
        }
        UresExt$FileInfo fileInfo = this.file;
        if (fileInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, fileInfo);
        }
        int uploadTypeValue = this.uploadType;
        return uploadTypeValue != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(3, uploadTypeValue) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        UresExt$StsToken stsToken = this.token;
        if (stsToken != null) {
            // writeMessage takes the length prefix from the nested message's cached size, so the
            // nested object should not change between computing the size and writing.
            output.writeMessage(1, stsToken);
        }
        UresExt$FileInfo fileInfo = this.file;
        if (fileInfo != null) {
            output.writeMessage(2, fileInfo);
        }
        int uploadTypeValue = this.uploadType;
        if (uploadTypeValue != 0) {
            output.writeInt32(3, uploadTypeValue);
        }
        super.writeTo(output);
    }

    public UresExt$GetAPMStsTokenRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // An existing token is reused, so a second field-1 block merges into it. Fields
                // present in the later block overwrite, and the others keep their earlier values.
                // The same holds for the file block below.
                if (this.token == null) {
                    this.token = new UresExt$StsToken();
                }
                input.readMessage(this.token);
            } else if (tag == 18) {
                if (this.file == null) {
                    this.file = new UresExt$FileInfo();
                }
                input.readMessage(this.file);
            } else if (tag != 24) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                int value = input.readInt32();
                // Only uploadType values 0 through 34 are stored. Anything else is read and
                // discarded, so the previous value stays.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        this.uploadType = value;
                        break;
                }
            }
        }
    }
}
