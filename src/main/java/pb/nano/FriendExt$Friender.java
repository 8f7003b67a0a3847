/*
 * Describes one record with nineteen fields of numbers, strings and booleans, numbered 1 to 6 and
 * 8 to 20. computeSerializedSize and writeTo visit the fields in ascending field-number order and
 * skip each one at its default (0, false or the empty string), so the two stay in step. mergeFrom
 * decodes each tag in a switch, skips tags for other field numbers such as 7, and keeps appId only
 * when it is 0, 1 or 2. A lazily created zero-length array is shared by the list holders that use
 * this type.
 */
package pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FriendExt$Friender extends MessageNano {
    /**
     * Volatile, so the array created under the lock in emptyArray() is seen fully built by other
     * threads.
     */
    public static volatile FriendExt$Friender[] cachedEmptyArray;
    public String alias;
    public int appId;
    public int charmLevel;
    public long created;
    public long flag;
    public String icon;
    public long id;
    public long id2;
    public boolean isCategory;
    public boolean isDelete;
    public String name;
    public boolean online;
    public int operType;
    public int roomId;
    public String roomName;
    public int sex;
    public String signature;
    public int type;
    public int wealthLevel;

    public static FriendExt$Friender[] emptyArray() {
        // The lock is taken only while no array exists yet, and the second check inside it keeps
        // two racing callers from creating two arrays.
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new FriendExt$Friender[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public FriendExt$Friender() {
        clear();
    }

    /**
     * String fields reset to the empty string rather than null, since computeSerializedSize and
     * writeTo call equals on them without a null check.
     */
    public FriendExt$Friender clear() {
        this.id = 0;
        this.type = 0;
        this.alias = "";
        this.name = "";
        this.sex = 0;
        this.icon = "";
        this.created = 0;
        this.flag = 0;
        this.online = false;
        this.operType = 0;
        this.roomId = 0;
        this.signature = "";
        this.id2 = 0;
        this.appId = 0;
        this.wealthLevel = 0;
        this.charmLevel = 0;
        this.roomName = "";
        this.isDelete = false;
        this.isCategory = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long id = this.id;
        if (id != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
        }
        int type = this.type;
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, type);
        }
        if (!this.alias.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.alias);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
        }
        int sex = this.sex;
        if (sex != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, sex);
        }
        if (!this.icon.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.icon);
        }
        long created = this.created;
        if (created != 0) {
            // created and flag use sint64, ZigZag varints: -1 maps to 1 and takes one byte, where
            // a plain int64 varint of -1 would take ten.
            size += CodedOutputByteBufferNano.computeSInt64Size(8, created);
        }
        long flag = this.flag;
        if (flag != 0) {
            size += CodedOutputByteBufferNano.computeSInt64Size(9, flag);
        }
        boolean online = this.online;
        if (online) {
            // A true boolean costs two bytes, tag 80 and the value 1; false is left out.
            size += CodedOutputByteBufferNano.computeBoolSize(10, online);
        }
        int operType = this.operType;
        if (operType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, operType);
        }
        int roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, roomId);
        }
        if (!this.signature.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.signature);
        }
        long id2 = this.id2;
        if (id2 != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(14, id2);
        }
        int appId = this.appId;
        if (appId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, appId);
        }
        int wealthLevel = this.wealthLevel;
        if (wealthLevel != 0) {
            // Field numbers 16 and up need two-byte tags, since 16 << 3 = 128 no longer fits in
            // one varint byte; computeInt32Size counts that extra byte.
            size += CodedOutputByteBufferNano.computeInt32Size(16, wealthLevel);
        }
        int charmLevel = this.charmLevel;
        if (charmLevel != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, charmLevel);
        }
        if (!this.roomName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.roomName);
        }
        boolean isDelete = this.isDelete;
        if (isDelete) {
            size += CodedOutputByteBufferNano.computeBoolSize(19, isDelete);
        }
        boolean isCategory = this.isCategory;
        if (isCategory) {
            // The last field returns directly; each earlier nonzero field has already been added
            // to size.
            return size + CodedOutputByteBufferNano.computeBoolSize(20, isCategory);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, the same order computeSerializedSize
        // sums them.
        long id = this.id;
        if (id != 0) {
            output.writeUInt64(1, id);
        }
        int type = this.type;
        if (type != 0) {
            output.writeInt32(2, type);
        }
        if (!this.alias.equals("")) {
            output.writeString(3, this.alias);
        }
        if (!this.name.equals("")) {
            output.writeString(4, this.name);
        }
        int sex = this.sex;
        if (sex != 0) {
            output.writeInt32(5, sex);
        }
        if (!this.icon.equals("")) {
            output.writeString(6, this.icon);
        }
        long created = this.created;
        if (created != 0) {
            output.writeSInt64(8, created);
        }
        long flag = this.flag;
        if (flag != 0) {
            output.writeSInt64(9, flag);
        }
        boolean online = this.online;
        if (online) {
            output.writeBool(10, online);
        }
        int operType = this.operType;
        if (operType != 0) {
            output.writeInt32(11, operType);
        }
        int roomId = this.roomId;
        if (roomId != 0) {
            output.writeInt32(12, roomId);
        }
        if (!this.signature.equals("")) {
            output.writeString(13, this.signature);
        }
        long id2 = this.id2;
        if (id2 != 0) {
            output.writeUInt64(14, id2);
        }
        int appId = this.appId;
        if (appId != 0) {
            output.writeInt32(15, appId);
        }
        int wealthLevel = this.wealthLevel;
        if (wealthLevel != 0) {
            output.writeInt32(16, wealthLevel);
        }
        int charmLevel = this.charmLevel;
        if (charmLevel != 0) {
            output.writeInt32(17, charmLevel);
        }
        if (!this.roomName.equals("")) {
            output.writeString(18, this.roomName);
        }
        boolean isDelete = this.isDelete;
        if (isDelete) {
            output.writeBool(19, isDelete);
        }
        boolean isCategory = this.isCategory;
        if (isCategory) {
            output.writeBool(20, isCategory);
        }
        super.writeTo(output);
    }

    @Override
    public FriendExt$Friender mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Case labels are the field number times 8 plus the wire type, 0 for varints and
            // booleans and 2 for strings, so alias at field 3 is 26 and roomName at field 18 is
            // 146.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.id = input.readUInt64();
                    break;
                case 16:
                    this.type = input.readInt32();
                    break;
                case 26:
                    this.alias = input.readString();
                    break;
                case 34:
                    this.name = input.readString();
                    break;
                case 40:
                    this.sex = input.readInt32();
                    break;
                case 50:
                    this.icon = input.readString();
                    break;
                case 64:
                    // Read with readSInt64 to undo the ZigZag encoding that writeSInt64 applies.
                    this.created = input.readSInt64();
                    break;
                case 72:
                    this.flag = input.readSInt64();
                    break;
                case 80:
                    this.online = input.readBool();
                    break;
                case 88:
                    this.operType = input.readInt32();
                    break;
                case 96:
                    this.roomId = input.readInt32();
                    break;
                case 106:
                    this.signature = input.readString();
                    break;
                case 112:
                    this.id2 = input.readUInt64();
                    break;
                case 120:
                    int value = input.readInt32();
                    // An appId outside 0 to 2 is consumed and ignored, keeping the previous value;
                    // no other int field here is range-checked.
                    if (!(value == 0 || value == 1 || value == 2)) {
                        break;
                    } else {
                        this.appId = value;
                        break;
                    }
                case 128:
                    this.wealthLevel = input.readInt32();
                    break;
                case 136:
                    this.charmLevel = input.readInt32();
                    break;
                case 146:
                    this.roomName = input.readString();
                    break;
                case 152:
                    this.isDelete = input.readBool();
                    break;
                case 160:
                    this.isCategory = input.readBool();
                    break;
                // Tags for fields not listed, including field 7 and any known field number with an
                // unexpected wire type, are skipped; a false return, as at an end-group tag, stops
                // parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
