/*
 * Describes one product with an iOS id, an Android id, a display name and an extra string, all
 * encoded as length-delimited string fields 1 to 4. Each string starts empty and stays out of the
 * output while empty. mergeFrom overwrites a field each time its tag appears and returns at tag 0
 * or when skipField reports false. ProductList builds these through readMessage and writes them
 * with writeMessage.
 */
package app.billing;

import wire.HttpResponse2;
import wire.InputReader;
import encoding.ActionListener;

public final class ProductInfo extends HttpResponse2 {
	public static volatile ProductInfo[] cache;
	public String iosProductId;
	public String androidProductId;
	public String productName;
	public String extra;

	public ProductInfo() {
		this.iosProductId = "";
		this.androidProductId = "";
		this.productName = "";
		this.extra = "";
		this.cachedSize = -1;
	}

	@Override
	public final void writeTo(ActionListener paramActionListener) {
		if (!iosProductId.equals(""))
			paramActionListener.writeString(1, this.iosProductId);
		if (!androidProductId.equals(""))
			paramActionListener.writeString(2, this.androidProductId);
		if (!productName.equals(""))
			paramActionListener.writeString(3, this.productName);
		if (!extra.equals(""))
			paramActionListener.writeString(4, this.extra);
	}

	@Override
	public final HttpResponse2 mergeFrom(InputReader paramInputReader) {
		while (true) {
			int tag = paramInputReader.readTag();
			if (tag == 0)
				return this;
			// Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, computed as field number
			// times eight plus two.
			if (tag == 10) {
				iosProductId = paramInputReader.readString();
			} else if (tag == 18) {
				androidProductId = paramInputReader.readString();
			} else if (tag == 26) {
				productName = paramInputReader.readString();
			} else if (tag == 34) {
				extra = paramInputReader.readString();
			} else {
				if (!paramInputReader.skipField(tag))
					return this;
			}
		}
	}

	@Override
	public final int computeSize() {
		int size = 0;
		if (!iosProductId.equals(""))
			size += ActionListener.computeStringSize(1, this.iosProductId);
		if (!androidProductId.equals(""))
			size += ActionListener.computeStringSize(2, this.androidProductId);
		if (!productName.equals(""))
			size += ActionListener.computeStringSize(3, this.productName);
		if (!extra.equals(""))
			size += ActionListener.computeStringSize(4, this.extra);
		return size;
	}
}
