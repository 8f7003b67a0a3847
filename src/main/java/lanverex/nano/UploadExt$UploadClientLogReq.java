package lanverex.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Zero numbers and empty strings are omitted on write, so they read back the same as fields that
 * were never set.
 */
public final class UploadExt$UploadClientLogReq extends MessageNano {
  public long appId;
  public String clientInfo;
  public String contactWay;
  public long playerId;
  public String text;
  public String url;

  public UploadExt$UploadClientLogReq() {
    clear();
  }

  public UploadExt$UploadClientLogReq clear() {
    url = "";
    text = "";
    clientInfo = "";
    playerId = 0L;
    appId = 0L;
    contactWay = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!url.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, url);
    }
    if (!text.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, text);
    }
    if (!clientInfo.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, clientInfo);
    }
    // Negative playerId or appId values take 10 bytes as int64 varints.
    if (playerId != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(4, playerId);
    }
    if (appId != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(5, appId);
    }
    if (!contactWay.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, contactWay);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!url.equals("")) {
      output.writeString(1, url);
    }
    if (!text.equals("")) {
      output.writeString(2, text);
    }
    if (!clientInfo.equals("")) {
      output.writeString(3, clientInfo);
    }
    if (playerId != 0L) {
      output.writeInt64(4, playerId);
    }
    if (appId != 0L) {
      output.writeInt64(5, appId);
    }
    if (!contactWay.equals("")) {
      output.writeString(6, contactWay);
    }
    super.writeTo(output);
  }

  @Override
  public UploadExt$UploadClientLogReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tag 0 means end of input and is checked before the switch.
      if (tag == 0) {
        return this;
      }
      switch (tag) {
        // For example, tag 10 is field 1 with wire type 2 (string), and tag 32 = 4 << 3 | 0 is the
        // varint playerId.
        case 10:
          url = input.readString(); break;
        case 18:
          text = input.readString(); break;
        case 26:
          clientInfo = input.readString(); break;
        case 32:
          playerId = input.readInt64(); break;
        case 40:
          appId = input.readInt64(); break;
        case 50:
          contactWay = input.readString();
          break;
        default:
          // Unknown fields are skipped and lost. A false result stops parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }
}
