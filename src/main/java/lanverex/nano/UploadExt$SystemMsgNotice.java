package lanverex.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Zero numbers and empty strings are never written, so after a round trip they cannot be told
 * apart from fields that were never set.
 */
public final class UploadExt$SystemMsgNotice extends MessageNano {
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

  public UploadExt$SystemMsgNotice() {
    clear();
  }

  public UploadExt$SystemMsgNotice clear() {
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
    // -1 marks the cached serialized size as not computed yet.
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
      // sendTime and language are read back with readUInt32 into a Java int, so values above
      // Integer.MAX_VALUE come back negative.
      size += CodedOutputByteBufferNano.computeUInt32Size(2, sendTime);
    }
    if (language != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, language);
    }
    if (!routerUrl.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, routerUrl);
    }
    if (styleType != 0) {
      // Negative int32 values are sign-extended on the wire and take 10 bytes each.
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
  public UploadExt$SystemMsgNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
    // A tag is (field number << 3) | wire type. For example, 130 = 16 << 3 | 2 is the string
    // tranUrl, and 136 = 17 << 3 | 0 is the varint mailType.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // A tag of 0 means the input is exhausted.
        case 0:
          return this;
        case 10:
          // If a field appears more than once, the last value read wins.
          msg = input.readString(); break;
        case 16:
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
        case 130:
          tranUrl = input.readString(); break;
        case 136:
          mailType = input.readInt32();
          break;
        default:
          // Unknown fields are skipped and not kept, so writeTo drops them. A false result ends
          // parsing of this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }
}
