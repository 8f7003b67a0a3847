/*
 * Builds the tracking upload as a nano protobuf message that nests TrackingParamList events and
 * TrackingParam public parameters. clear resets every field to its default; computeSerializedSize
 * and writeTo then emit fields in number order and skip the same defaults, null strings, null
 * arrays and null elements, which keeps each nested message's length prefix consistent with its
 * bytes. mergeFrom reads fields back by tag, replacing the scalar fields and appending to both
 * repeated arrays.
 */
package stat_pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One tracking upload: application name (1), unix seconds (2), the events (3), the public
 * parameters (4) and the sign (5). Null slots of the repeated fields are skipped.
 */
public final class StatCommon$TrackingReq extends MessageNano {
    public String application;
    public long timestamp;
    public StatCommon$TrackingParamList[] trackingParamList;
    public StatCommon$TrackingParam[] publicTrackingParams;
    public String sign;

    public StatCommon$TrackingReq() {
        clear();
    }

    public StatCommon$TrackingReq clear() {
        this.application = "";
        this.timestamp = 0L;
        // Both repeated fields start as empty arrays, which mergeFrom relies on when it reads
        // their lengths.
        this.trackingParamList = new StatCommon$TrackingParamList[0];
        this.publicTrackingParams = new StatCommon$TrackingParam[0];
        this.sign = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.application != null && !this.application.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.application);
        }
        // A timestamp of 0 is not written, so a reader cannot tell it from an absent one; a
        // seconds value from 2^28 up to just under 2^35 takes 5 varint bytes here, 6 with its tag.
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
        }
        if (this.trackingParamList != null) {
            for (StatCommon$TrackingParamList l : this.trackingParamList) {
                if (l != null) {
                    // Each event adds its tag byte, a varint length and the size the event
                    // computes for itself, its own parameters included.
                    size += CodedOutputByteBufferNano.computeMessageSize(3, l);
                }
            }
        }
        if (this.publicTrackingParams != null) {
            for (StatCommon$TrackingParam p : this.publicTrackingParams) {
                if (p != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, p);
                }
            }
        }
        if (this.sign != null && !this.sign.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.sign);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.application != null && !this.application.equals("")) {
            output.writeString(1, this.application);
        }
        if (this.timestamp != 0L) {
            output.writeInt64(2, this.timestamp);
        }
        if (this.trackingParamList != null) {
            for (StatCommon$TrackingParamList l : this.trackingParamList) {
                if (l != null) {
                    output.writeMessage(3, l);
                }
            }
        }
        if (this.publicTrackingParams != null) {
            for (StatCommon$TrackingParam p : this.publicTrackingParams) {
                if (p != null) {
                    output.writeMessage(4, p);
                }
            }
        }
        if (this.sign != null && !this.sign.equals("")) {
            output.writeString(5, this.sign);
        }
        super.writeTo(output);
    }

    @Override
    public StatCommon$TrackingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag gives 0 once the input is used up, which ends the loop.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Tag 10 is field 1 length-delimited (1 << 3 | 2); 16 is field 2 as a varint, and
                // 26, 34 and 42 are fields 3 to 5, each length-delimited.
                this.application = input.readString();
            } else if (tag == 16) {
                this.timestamp = input.readInt64();
            } else if (tag == 26) {
                StatCommon$TrackingParamList l = new StatCommon$TrackingParamList();
                input.readMessage(l);
                // As with the public parameters below, each event read grows the array by one slot
                // and copies it, so events keep the order in which they arrived.
                StatCommon$TrackingParamList[] grown = new StatCommon$TrackingParamList[this.trackingParamList.length + 1];
                System.arraycopy(this.trackingParamList, 0, grown, 0, this.trackingParamList.length);
                grown[grown.length - 1] = l;
                this.trackingParamList = grown;
            } else if (tag == 34) {
                StatCommon$TrackingParam p = new StatCommon$TrackingParam();
                input.readMessage(p);
                StatCommon$TrackingParam[] grown = new StatCommon$TrackingParam[this.publicTrackingParams.length + 1];
                System.arraycopy(this.publicTrackingParams, 0, grown, 0, this.publicTrackingParams.length);
                grown[grown.length - 1] = p;
                this.publicTrackingParams = grown;
            } else if (tag == 42) {
                this.sign = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // Any other tag is skipped by parseUnknownField, which gives false on an end-group
                // tag, and that stops parsing here.
                return this;
            }
        }
    }
}
