/*
 * Holds three string fields and converts them to and from protocol buffer wire format at field
 * numbers 2, 3 and 4, leaving out any field equal to the empty string. computeSerializedSize and
 * writeTo apply the same emptiness test in the same order, so the counted size matches the bytes
 * written, and mergeFrom reads back what writeTo produced.
 */
package jalnorix.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UresExt$FileInfo extends MessageNano {
    public String fileCdn;
    public String fileName;
    public String filePath;

    public UresExt$FileInfo() {
        clear();
    }

    /**
     * Resets every field to its default. A cachedSize of -1 marks the size as not yet computed.
     * The constructor calls this, so the strings start as "" and not as null.
     */
    public UresExt$FileInfo clear() {
        this.filePath = "";
        this.fileName = "";
        this.fileCdn = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.filePath.equals("")) {
            // Each string costs a tag byte, a length varint and its UTF-8 bytes. For example,
            // "abc" costs 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.filePath);
        }
        if (!this.fileName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.fileName);
        }
        return !this.fileCdn.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.fileCdn) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.filePath.equals("")) {
            output.writeString(2, this.filePath);
        }
        if (!this.fileName.equals("")) {
            output.writeString(3, this.fileName);
        }
        if (!this.fileCdn.equals("")) {
            output.writeString(4, this.fileCdn);
        }
        super.writeTo(output);
    }

    public UresExt$FileInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number times 8 plus the wire type, so 18, 26 and 34 are fields 2,
            // 3 and 4, each length-delimited. A repeated field overwrites the earlier value.
            if (tag == 18) {
                this.filePath = input.readString();
            } else if (tag == 26) {
                this.fileName = input.readString();
            } else if (tag != 34) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.fileCdn = input.readString();
            }
        }
    }
}
