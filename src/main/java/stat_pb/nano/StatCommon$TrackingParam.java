/*
 * Holds one key/value tracking parameter as a nano protobuf message. clear sets every field to its
 * default, and both computeSerializedSize and writeTo leave out any field still at that default,
 * so the two must test the same conditions for the computed size to match the bytes written.
 * mergeFrom reads fields back by tag until the input ends.
 */
package stat_pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One tracking parameter: key (1), value as text (2) and its type code (3: 0 other, 1 integer,
 * 2 string, 3 float).
 */
public final class StatCommon$TrackingParam extends MessageNano {
    public String key;
    public String value;
    public int trackingParamType;

    public StatCommon$TrackingParam() {
        clear();
    }

    public StatCommon$TrackingParam clear() {
        this.key = "";
        this.value = "";
        this.trackingParamType = 0;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.key.equals("")) {
            // For key "a" this adds 3 bytes: one tag byte, one length byte and one byte of text.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if (!this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        if (this.trackingParamType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.trackingParamType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.key.equals("")) {
            output.writeString(1, this.key);
        }
        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }
        if (this.trackingParamType != 0) {
            output.writeInt32(3, this.trackingParamType);
        }
        super.writeTo(output);
    }

    @Override
    public StatCommon$TrackingParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                // readTag gives 0 once the input is used up, which ends the loop.
                return this;
            } else if (tag == 10) {
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); 18 and 24 below are field 2
                // length-delimited and field 3 varint.
                this.key = input.readString();
            } else if (tag == 18) {
                this.value = input.readString();
            } else if (tag == 24) {
                this.trackingParamType = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
