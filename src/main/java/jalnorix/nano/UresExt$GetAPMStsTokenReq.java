/*
 * Encodes a message with an int32 field 1 (uploadType) and an int64 field 2 (timestamp), omitting
 * either when it is zero. Size counting and writing use the same zero tests in the same field
 * order. mergeFrom reads tags until the input ends and stores uploadType only for values 0 through
 * 34.
 */
package jalnorix.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UresExt$GetAPMStsTokenReq extends MessageNano {
    public long timestamp;
    public int uploadType;

    public UresExt$GetAPMStsTokenReq() {
        clear();
    }

    /**
     * With zero defaults, a freshly cleared message adds no bytes beyond what the base class
     * counts.
     */
    public UresExt$GetAPMStsTokenReq clear() {
        this.uploadType = 0;
        this.timestamp = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int uploadTypeValue = this.uploadType;
        if (uploadTypeValue != 0) {
            // int32 values are sign-extended before varint encoding, so a negative uploadType
            // costs 1 + 10 = 11 bytes. A value from 1 to 34 costs 1 + 1 = 2.
            size += CodedOutputByteBufferNano.computeInt32Size(1, uploadTypeValue);
        }
        long timestampValue = this.timestamp;
        // The timestamp is added only when it is nonzero. A timestamp of 1 adds 2 bytes, and a
        // timestamp of 0 adds none.
        return timestampValue != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(2, timestampValue) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int uploadTypeValue = this.uploadType;
        if (uploadTypeValue != 0) {
            output.writeInt32(1, uploadTypeValue);
        }
        long timestampValue = this.timestamp;
        if (timestampValue != 0) {
            output.writeInt64(2, timestampValue);
        }
        super.writeTo(output);
    }

    public UresExt$GetAPMStsTokenReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input, which ends the loop and returns this
            // message.
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both varints. Any other tag goes to
            // parseUnknownField, which skips it. A false result, as for an end-group tag, stops
            // parsing early with the fields read so far.
            if (tag != 8) {
                if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timestamp = input.readInt64();
                }
            } else {
                int value = input.readInt32();
                // A value outside 0 to 34 matches no case and is dropped, so uploadType keeps what
                // it held before. For example, reading 35 after clear() leaves it at 0.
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
