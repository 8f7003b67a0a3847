/*
 * Groups one event name with its parameters as a nano protobuf message. Writing and sizing skip an
 * empty or null name, a null array and null elements in the same way, so the computed size matches
 * what is written. mergeFrom replaces the name and appends every parameter it reads, so merging
 * into a filled instance keeps the parameters it already held.
 */
package stat_pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One event: its name (1) and its parameters (2, repeated; null slots are skipped).
 */
public final class StatCommon$TrackingParamList extends MessageNano {
    public String event;
    public StatCommon$TrackingParam[] trackingParams;

    public StatCommon$TrackingParamList() {
        clear();
    }

    public StatCommon$TrackingParamList clear() {
        this.event = "";
        // An empty array rather than null lets mergeFrom read its length without a check.
        this.trackingParams = new StatCommon$TrackingParam[0];
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.event != null && !this.event.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.event);
        }
        if (this.trackingParams != null) {
            for (StatCommon$TrackingParam p : this.trackingParams) {
                if (p != null) {
                    // computeMessageSize counts the tag, the length prefix and the nested
                    // parameter's own serialized size.
                    size += CodedOutputByteBufferNano.computeMessageSize(2, p);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.event != null && !this.event.equals("")) {
            output.writeString(1, this.event);
        }
        if (this.trackingParams != null) {
            for (StatCommon$TrackingParam p : this.trackingParams) {
                if (p != null) {
                    output.writeMessage(2, p);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public StatCommon$TrackingParamList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // A later field 1 replaces an earlier one.
                this.event = input.readString();
            } else if (tag == 18) {
                StatCommon$TrackingParam p = new StatCommon$TrackingParam();
                input.readMessage(p);
                // Each element read makes a new array one slot longer and copies the old one into
                // it, so n elements mean n copies while arrival order is kept.
                StatCommon$TrackingParam[] grown = new StatCommon$TrackingParam[this.trackingParams.length + 1];
                System.arraycopy(this.trackingParams, 0, grown, 0, this.trackingParams.length);
                grown[grown.length - 1] = p;
                this.trackingParams = grown;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
