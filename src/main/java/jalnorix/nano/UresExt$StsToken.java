/*
 * Holds seven strings and one int64 (expiration) and maps them to field numbers 2 through 9,
 * omitting empty strings and a zero expiration. No field 1 is defined, so an incoming field-1 tag
 * is skipped like any unknown field. The size count, writeTo and mergeFrom all handle the fields
 * in the same order. GetAPMStsTokenRes embeds this message as its field 1.
 */
package jalnorix.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UresExt$StsToken extends MessageNano {
    public String accessKeyId;
    public String accessKeySecret;
    public String bucketName;
    public String callbackUrl;
    public String endpoint;
    public long expiration;
    public String securityToken;
    public String sessionKey;

    public UresExt$StsToken() {
        clear();
    }

    /**
     * The strings start as "" because the size and write paths call equals on them. Setting one to
     * null makes those calls throw NullPointerException.
     */
    public UresExt$StsToken clear() {
        this.accessKeyId = "";
        this.accessKeySecret = "";
        this.securityToken = "";
        this.bucketName = "";
        this.expiration = 0;
        this.callbackUrl = "";
        this.sessionKey = "";
        this.endpoint = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.accessKeyId.equals("")) {
            // Each present string adds a tag, a length and its UTF-8 bytes. A 20-character ASCII
            // value at field 2 adds 1 + 1 + 20 = 22.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.accessKeyId);
        }
        if (!this.accessKeySecret.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.accessKeySecret);
        }
        if (!this.securityToken.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.securityToken);
        }
        if (!this.bucketName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.bucketName);
        }
        long expirationValue = this.expiration;
        if (expirationValue != 0) {
            // An expiration of 0 cannot be told apart from an unset one, since it is omitted and
            // parses back as 0.
            size += CodedOutputByteBufferNano.computeInt64Size(6, expirationValue);
        }
        if (!this.callbackUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.callbackUrl);
        }
        if (!this.sessionKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.sessionKey);
        }
        return !this.endpoint.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(9, this.endpoint) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Every tag here takes one byte, because field numbers up to 15 fit in a single-byte tag.
        if (!this.accessKeyId.equals("")) {
            output.writeString(2, this.accessKeyId);
        }
        if (!this.accessKeySecret.equals("")) {
            output.writeString(3, this.accessKeySecret);
        }
        if (!this.securityToken.equals("")) {
            output.writeString(4, this.securityToken);
        }
        if (!this.bucketName.equals("")) {
            output.writeString(5, this.bucketName);
        }
        long expirationValue = this.expiration;
        if (expirationValue != 0) {
            output.writeInt64(6, expirationValue);
        }
        if (!this.callbackUrl.equals("")) {
            output.writeString(7, this.callbackUrl);
        }
        if (!this.sessionKey.equals("")) {
            output.writeString(8, this.sessionKey);
        }
        if (!this.endpoint.equals("")) {
            output.writeString(9, this.endpoint);
        }
        super.writeTo(output);
    }

    public UresExt$StsToken mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags for string fields 2 to 5 are 18, 26, 34 and 42 (field times 8 plus wire type
            // 2). Tag 48 is field 6 as a varint.
            if (tag == 18) {
                this.accessKeyId = input.readString();
            } else if (tag == 26) {
                this.accessKeySecret = input.readString();
            } else if (tag == 34) {
                this.securityToken = input.readString();
            } else if (tag == 42) {
                this.bucketName = input.readString();
            } else if (tag == 48) {
                this.expiration = input.readInt64();
            } else if (tag == 58) {
                // Tags 58, 66 and 74 are string fields 7, 8 and 9. When a field repeats, the last
                // value read wins.
                this.callbackUrl = input.readString();
            } else if (tag == 66) {
                this.sessionKey = input.readString();
            } else if (tag != 74) {
                // When parseUnknownField returns false, parsing returns early with the fields read
                // so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.endpoint = input.readString();
            }
        }
    }
}
