/*
 * Holds a list of ProductInfo entries as repeated field 1 and a first-charge flag as field 2.
 * Parsing appends each run of consecutive list entries to any entries already read, and writing
 * skips null entries.
 */
package app.billing;

import wire.HttpResponse2;
import wire.Constants2;
import wire.InputReader;
import wire.ProtocolException;
import encoding.ActionListener;

public final class ProductList extends HttpResponse2 {
	public ProductInfo[] list;
	public boolean isFirstCharge;

	@Override
	public final void writeTo(ActionListener output) throws ProtocolException {
		if ((this.list != null) && (this.list.length > 0)) {
			for (int i = 0; (i < list.length); ++i) {
				ProductInfo elt = this.list[i];
				if (elt != null)
					output.writeMessage(1, elt);
			}
		}
		// False is the default and is never written.
		if (isFirstCharge)
			output.writeBool(2, isFirstCharge);
	}

	@Override
	public final HttpResponse2 mergeFrom(InputReader input) {
		while (true) {
			int tag = input.readTag();
			if (tag == 0)
				return this;
			if (tag == 10) {
				// Counts how many consecutive field-1 entries follow. Example: with 2 entries
				// already held and 3 arriving, newArray has 5 slots; the first 2 are copied, slots
				// 2 and 3 are read in the loop, and slot 4 is read after it.
				int arrayLength = Constants2.getRepeatedFieldArrayLength(input, 10);
				int i = this.list == null ? 0 : this.list.length;
				ProductInfo[] newArray = new ProductInfo[arrayLength + i];
				if (i != 0)
					System.arraycopy(this.list, 0, newArray, 0, i);
				// every element but the last is followed by the tag of the next one
				for (; i < newArray.length - 1; ++i) {
					newArray[i] = new ProductInfo();
					input.readMessage(newArray[i]);
					input.readTag();
				}
				newArray[i] = new ProductInfo();
				input.readMessage(newArray[i]);
				this.list = newArray;
			} else if (tag == 16) {
				this.isFirstCharge = input.readBool();
			} else {
				if (!input.skipField(tag))
					return this;
			}
		}
	}

	@Override
	public final int computeSize() {
		int size = 0;
		if ((this.list != null) && (this.list.length > 0)) {
			for (int i = 0; (i < this.list.length); ++i) {
				ProductInfo elt = this.list[i];
				if (elt != null)
					size += ActionListener.computeMessageSize(1, elt);
			}
		}
		if (this.isFirstCharge)
			size += ActionListener.computeBoolSize(2);
		return size;
	}

}
