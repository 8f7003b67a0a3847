/*
 * Carries a purchase: a user id, a package name, an embedded InappPurchaseInfo, an int id and a
 * long id, as fields 1 to 5. The user id is zigzag-encoded on write and decoded in mergeFrom. The
 * field-5 id is written and read as a plain varint. computeSize must apply the same encoding per
 * field to match writeTo.
 */
package app.billing;

import wire.HttpResponse2;
import wire.InputReader;
import wire.ProtocolException;
import encoding.ActionListener;

public final class PurchaseRequest extends HttpResponse2 {
	public long userId;
	public String packageName;
	public InappPurchaseInfo buyIntent;
	public int skillId;
	public long giveId;

	@Override
	public final void writeTo(ActionListener paramActionListener) throws ProtocolException {
		if (this.userId != 0L) {
			// userId is zigzag-encoded
			paramActionListener.writeTag(1, 0);
			paramActionListener.writeRawVarint64(this.userId >> 63 ^ this.userId << 1);
		}
		if (!packageName.equals(""))
			paramActionListener.writeString(2, this.packageName);
		if (buyIntent != null)
			paramActionListener.writeMessage(3, this.buyIntent);
		if (this.skillId != 0)
			paramActionListener.writeInt32(4, this.skillId);
		if (this.giveId != 0L) {
			paramActionListener.writeTag(5, 0);
			paramActionListener.writeRawVarint64(this.giveId);
		}
	}

	@Override
	public final HttpResponse2 mergeFrom(InputReader paramInputReader) {
		while (true) {
			int tag = paramInputReader.readTag();
			if (tag == 0)
				return this;
			if (tag == 8) {
				long l = paramInputReader.readRawVarint64();
				// Reverses the zigzag mapping: an encoded 1 gives -(1) ^ 0 = -1, and an encoded 2
				// gives 0 ^ 1 = 1. This matches the writer, where -1 becomes -1 ^ -2 = 1.
				this.userId = (-(l & 0x1) ^ l >>> 1);
			} else if (tag == 18) {
				packageName = paramInputReader.readString();
			} else if (tag == 26) {
				// A repeated field 3 is read into the existing buyIntent, not into a fresh one.
				if (buyIntent == null)
					buyIntent = new InappPurchaseInfo();
				paramInputReader.readMessage(buyIntent);
			} else if (tag == 32) {
				skillId = paramInputReader.readInt32();
			} else if (tag == 40) {
				giveId = paramInputReader.readRawVarint64();
			} else {
				if (!paramInputReader.skipField(tag))
					return this;
			}
		}
	}

	@Override
	public final int computeSize() {
		int size = 0;
		if (userId != 0L) {
			size += ActionListener.computeTagSize(1);
			size += ActionListener.computeRawVarint64Size(this.userId >> 63 ^ this.userId << 1);
		}
		if (!packageName.equals(""))
			size += ActionListener.computeStringSize(2, this.packageName);
		if (buyIntent != null)
			size += ActionListener.computeMessageSize(3, this.buyIntent);
		if (skillId != 0)
			size += ActionListener.computeInt32Size(4, this.skillId);
		if (giveId != 0L) {
			size += ActionListener.computeTagSize(5);
			size += ActionListener.computeRawVarint64Size(this.giveId);
		}
		return size;
	}
}
