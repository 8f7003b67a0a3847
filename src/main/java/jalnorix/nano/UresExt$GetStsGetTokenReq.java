/*
 * Encodes an int32 uploadType at field 1 and a boolean isPrivate at field 2, writing each only
 * when it differs from its default of 0 or false. StsGetTokenReq in the same package has the
 * identical layout, so bytes written by one parse into the other. mergeFrom reads until the input
 * ends and keeps uploadType only for values 0 through 34.
 */
package jalnorix.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UresExt$GetStsGetTokenReq extends MessageNano {
    public boolean isPrivate;
    public int uploadType;

    public UresExt$GetStsGetTokenReq() {
        clear();
    }

    public UresExt$GetStsGetTokenReq clear() {
        this.uploadType = 0;
        this.isPrivate = false;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int uploadTypeValue = this.uploadType;
        if (uploadTypeValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, uploadTypeValue);
        }
        boolean privateFlag = this.isPrivate;
        // A true flag costs 2 bytes, one for tag 16 and one for the value. A false flag adds
        // nothing.
        return privateFlag ? size + CodedOutputByteBufferNano.computeBoolSize(2, privateFlag) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int uploadTypeValue = this.uploadType;
        if (uploadTypeValue != 0) {
            output.writeInt32(1, uploadTypeValue);
        }
        boolean privateFlag = this.isPrivate;
        if (privateFlag) {
            // Writing uses the same conditions as the size count, so the computed size matches the
            // bytes emitted.
            output.writeBool(2, privateFlag);
        }
        super.writeTo(output);
    }

    public UresExt$GetStsGetTokenReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both varints. Other tags go to
            // parseUnknownField, which skips them or returns false to stop on an end-group tag.
            if (tag != 8) {
                if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // readBool treats any nonzero varint as true.
                    this.isPrivate = input.readBool();
                }
            } else {
                int value = input.readInt32();
                // An out-of-range value such as -1 or 35 matches no case and leaves uploadType at
                // its prior value.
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
