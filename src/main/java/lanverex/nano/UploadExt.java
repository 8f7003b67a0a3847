/*
 * Holds two hand-written protobuf nano messages: a client-log upload request and a system message
 * notice. Each one keeps its fields as public members and follows the same cycle. clear() sets
 * every field to its proto default. computeSerializedSize() and writeTo() emit only the fields
 * that differ from that default, in ascending field-number order. mergeFrom() reads tags until the
 * input ends and assigns the matching fields. The size and write methods must test the same fields
 * with the same wire types, because the library sizes its output buffer from the computed size
 * before writing into it.
 */
package lanverex.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace; it has no members besides the two nested message classes.
 */
public final class UploadExt {

/**
 * Request carrying an uploaded client log: two 64-bit ids and four strings, numbered 1 to 6 on the
 * wire.
 */
public static final class UploadClientLogReq extends MessageNano {
  public long appId;
  public String clientInfo;
  public String contactWay;
  public long playerId;
  public String text;
  public String url;

  public UploadClientLogReq() {
    clear();
  }

  public UploadClientLogReq clear() {
    url = "";
    text = "";
    clientInfo = "";
    playerId = 0L;
    appId = 0L;
    contactWay = "";
    // Minus one marks the serialized size as not yet computed, so a reset message never reuses a
    // size cached before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // Starts from the base class's share, then adds each non-default field; a default field costs
    // nothing here because writeTo skips it too.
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
    // Int64 is a varint, so a negative id such as -1 takes ten bytes plus its tag byte, while 1
    // takes one.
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
    // Lets the base class append whatever it writes after the six known fields.
    super.writeTo(output);
  }

  @Override
  public UploadClientLogReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Each tag packs field number and wire type as (number << 3) | type, so field 1 as a
      // length-delimited string is 1*8+2 = 10 and field 4 as a varint is 4*8+0 = 32; a tag of zero
      // means the input is exhausted.
      int tag = input.readTag();
      if (tag == 0) {
        return this;
      }
      // Only fields present in the input are assigned; absent ones keep their current values, and
      // a field seen twice keeps the last value read.
      switch (tag) {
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
          // An unrecognized tag is skipped; parseUnknownField returns false on an end-group tag,
          // which ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }
}

/**
 * Notice with message text, send time and language values, routing and image strings, and groups
 * of share and tran fields, numbered 1 to 17 on the wire.
 */
public static final class SystemMsgNotice extends MessageNano {
  public int language;
  public int mailType;
  public String msg;
  public String routerUrl;
  public int sendTime;
  public String shareContent;
  public String shareImg;
  public String shareLink;
  public String shareTitle;
  public int shareType;
  public int styleType;
  public String title;
  public String tranImg;
  public String tranTitle;
  public int tranType;
  public String tranUrl;
  public String img;

  public SystemMsgNotice() {
    clear();
  }

  public SystemMsgNotice clear() {
    msg = "";
    sendTime = 0;
    language = 0;
    routerUrl = "";
    styleType = 0;
    title = "";
    img = "";
    tranType = 0;
    tranImg = "";
    shareType = 0;
    shareTitle = "";
    shareLink = "";
    shareContent = "";
    shareImg = "";
    tranTitle = "";
    tranUrl = "";
    mailType = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!msg.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, msg);
    }
    if (sendTime != 0) {
      // sendTime and language go out as uint32, so a Java int with its top bit set is treated as a
      // large unsigned value and costs five bytes rather than ten.
      size += CodedOutputByteBufferNano.computeUInt32Size(2, sendTime);
    }
    if (language != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, language);
    }
    if (!routerUrl.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, routerUrl);
    }
    if (styleType != 0) {
      // The int32 fields sign-extend negatives to 64 bits, so styleType = -1 takes ten bytes plus
      // its tag.
      size += CodedOutputByteBufferNano.computeInt32Size(5, styleType);
    }
    if (!title.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, title);
    }
    if (!img.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, img);
    }
    if (tranType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(8, tranType);
    }
    if (!tranImg.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, tranImg);
    }
    if (shareType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(10, shareType);
    }
    if (!shareTitle.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, shareTitle);
    }
    if (!shareLink.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(12, shareLink);
    }
    if (!shareContent.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(13, shareContent);
    }
    if (!shareImg.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(14, shareImg);
    }
    if (!tranTitle.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(15, tranTitle);
    }
    if (!tranUrl.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(16, tranUrl);
    }
    if (mailType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(17, mailType);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!msg.equals("")) {
      output.writeString(1, msg);
    }
    if (sendTime != 0) {
      output.writeUInt32(2, sendTime);
    }
    if (language != 0) {
      output.writeUInt32(3, language);
    }
    if (!routerUrl.equals("")) {
      output.writeString(4, routerUrl);
    }
    if (styleType != 0) {
      output.writeInt32(5, styleType);
    }
    if (!title.equals("")) {
      output.writeString(6, title);
    }
    if (!img.equals("")) {
      output.writeString(7, img);
    }
    if (tranType != 0) {
      output.writeInt32(8, tranType);
    }
    if (!tranImg.equals("")) {
      output.writeString(9, tranImg);
    }
    if (shareType != 0) {
      output.writeInt32(10, shareType);
    }
    if (!shareTitle.equals("")) {
      output.writeString(11, shareTitle);
    }
    if (!shareLink.equals("")) {
      output.writeString(12, shareLink);
    }
    if (!shareContent.equals("")) {
      output.writeString(13, shareContent);
    }
    if (!shareImg.equals("")) {
      output.writeString(14, shareImg);
    }
    if (!tranTitle.equals("")) {
      output.writeString(15, tranTitle);
    }
    if (!tranUrl.equals("")) {
      output.writeString(16, tranUrl);
    }
    if (mailType != 0) {
      output.writeInt32(17, mailType);
    }
    super.writeTo(output);
  }

  @Override
  public SystemMsgNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10:
          msg = input.readString(); break;
        case 16:
          // readUInt32 returns the raw 32 bits as an int, so values above 2^31-1 read back as
          // negative numbers and round-trip unchanged through writeUInt32.
          sendTime = input.readUInt32(); break;
        case 24:
          language = input.readUInt32(); break;
        case 34:
          routerUrl = input.readString(); break;
        case 40:
          styleType = input.readInt32(); break;
        case 50:
          title = input.readString(); break;
        case 58:
          img = input.readString(); break;
        case 64:
          tranType = input.readInt32(); break;
        case 74:
          tranImg = input.readString(); break;
        case 80:
          shareType = input.readInt32(); break;
        case 90:
          shareTitle = input.readString(); break;
        case 98:
          shareLink = input.readString(); break;
        case 106:
          shareContent = input.readString(); break;
        case 114:
          shareImg = input.readString(); break;
        case 122:
          tranTitle = input.readString(); break;
        // Field numbers from 16 up no longer fit in a one-byte tag: 16*8+2 = 130 and 17*8+0 = 136
        // each take two varint bytes.
        case 130:
          tranUrl = input.readString(); break;
        case 136:
          mailType = input.readInt32();
          break;
        default:
          // Same skip-or-stop rule for unknown tags as in UploadClientLogReq.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }
}
}
