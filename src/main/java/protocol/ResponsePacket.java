/*
 * Encodes and decodes the answer to a call by hand in protobuf wire format. A field left at its
 * default (ret 0, empty desc, empty rsp) is neither counted nor written. So a success with no body
 * serializes to zero bytes and still parses back with ret 0.
 */
package protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The answer to a proxied call: return code (1, 0 is success), description (2) and response
 * bytes (3).
 */
public final class ResponsePacket extends MessageNano {
    public int ret;
    public String desc = "";
    public byte[] rsp = new byte[0];

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A negative ret is sign-extended as a varint, so it takes ten bytes plus the tag.
        if (ret != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        if (!desc.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, desc);
        if (rsp.length > 0) size += CodedOutputByteBufferNano.computeBytesSize(3, rsp);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (ret != 0) output.writeInt32(1, ret);
        if (!desc.equals("")) output.writeString(2, desc);
        if (rsp.length > 0) output.writeBytes(3, rsp);
        super.writeTo(output);
    }

    @Override
    public ResponsePacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) return this;
            // Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3, length-delimited.
            if (tag == 8) ret = input.readInt32();
            else if (tag == 18) desc = input.readString();
            else if (tag == 26) rsp = input.readBytes();
            else if (!input.skipField(tag)) return this;
        }
    }

    public static ResponsePacket parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new ResponsePacket(), data);
    }
}
