/*
 * Encodes and decodes the proxied-call envelope by hand in protobuf wire format on top of
 * MessageNano. computeSerializedSize must count exactly the bytes writeTo emits. Both skip fields
 * left at their defaults: an empty string, an empty array or a null map. mergeFrom reads the tags
 * those writes produce. Each option entry goes out as a nested length-delimited message with the
 * key as field 1 and the value as field 2.
 */
package protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The envelope of a proxied call: servant object (1), function (2), request bytes (3) and string
 * options (4, a map).
 */
public final class RequestPacket extends MessageNano {
    public String obj = "";
    public String func = "";
    public byte[] req = new byte[0];
    public Map<String, String> opt;

    /**
     * Gives the body length of one map entry, without the entry's own tag and length prefix;
     * sizing uses it, and writeTo also emits it as the entry's length prefix.
     */
    private static int entrySize(String key, String value) {
        return CodedOutputByteBufferNano.computeStringSize(1, key) + CodedOutputByteBufferNano.computeStringSize(2, value);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!obj.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, obj);
        if (!func.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, func);
        if (req.length > 0) size += CodedOutputByteBufferNano.computeBytesSize(3, req);
        if (opt != null) {
            for (Map.Entry<String, String> e : opt.entrySet()) {
                int entry = entrySize(e.getKey(), e.getValue());
                // Adds tag 4, the varint length and the body: for key "a" and value "b" each
                // string takes 3 bytes, so the entry body is 6 and the total is 1+1+6=8.
                size += CodedOutputByteBufferNano.computeTagSize(4) + CodedOutputByteBufferNano.computeRawVarint32Size(entry) + entry;
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!obj.equals("")) output.writeString(1, obj);
        if (!func.equals("")) output.writeString(2, func);
        if (req.length > 0) output.writeBytes(3, req);
        if (opt != null) {
            for (Map.Entry<String, String> e : opt.entrySet()) {
                // Wire type 2 marks the field as length-delimited, which gives tag byte 34, the
                // value mergeFrom looks for.
                output.writeTag(4, 2);
                output.writeRawVarint32(entrySize(e.getKey(), e.getValue()));
                output.writeString(1, e.getKey());
                output.writeString(2, e.getValue());
            }
        }
        super.writeTo(output);
    }

    @Override
    public RequestPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input has ended.
            if (tag == 0) return this;
            // A tag is the field number shifted left by 3 plus the wire type, so 10, 18, 26 and 34
            // are fields 1 to 4, all with wire type 2.
            if (tag == 10) obj = input.readString();
            else if (tag == 18) func = input.readString();
            else if (tag == 26) req = input.readBytes();
            else if (tag == 34) {
                // Limits reading to the entry's length, so the inner loop's readTag returns 0 at
                // the entry's end rather than reading the next outer field.
                int limit = input.pushLimit(input.readRawVarint32());
                String key = "", value = "";
                int t;
                while ((t = input.readTag()) != 0) {
                    if (t == 10) key = input.readString();
                    else if (t == 18) value = input.readString();
                    else input.skipField(t);
                }
                input.popLimit(limit);
                // A key or value missing from the entry stays empty, and a repeated key overwrites
                // the earlier value.
                if (opt == null) opt = new HashMap<>();
                opt.put(key, value);
            } else if (!input.skipField(tag)) return this;
        }
    }

    public static RequestPacket parseFrom(byte[] data) throws IOException {
        return MessageNano.mergeFrom(new RequestPacket(), data);
    }
}
