/*
 * Carries a purchase-data string and its signature string through the tagged wire format. Both
 * fields start empty, and writeTo and computeSize leave out empty strings, so an unset field and
 * an empty one encode the same way.
 */
package app.billing;

import wire.HttpResponse2;
import wire.InputReader;
import encoding.ActionListener;

public final class InappPurchaseInfo extends HttpResponse2 {
	public String inappPurchaseData;
	public String inappDataSignature;

	public InappPurchaseInfo() {
		this.inappPurchaseData = "";
		this.inappDataSignature = "";
		this.cachedSize = -1;
	}

	@Override
	public final void writeTo(ActionListener paramActionListener) {
		if (!inappPurchaseData.equals(""))
			paramActionListener.writeString(1, inappPurchaseData);
		if (!inappDataSignature.equals(""))
			paramActionListener.writeString(2, inappDataSignature);
	}

	@Override
	public final HttpResponse2 mergeFrom(InputReader paramInputReader) {
		while (true) {
			int tag = paramInputReader.readTag();
			if (tag == 0)
				return this;
			// Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings; a repeated
			// tag overwrites the earlier value.
			if (tag == 10) {
				inappPurchaseData = paramInputReader.readString();
			} else if (tag == 18) {
				inappDataSignature = paramInputReader.readString();
			} else {
				if (!paramInputReader.skipField(tag))
					return this;
			}
		}
	}

	@Override
	public final int computeSize() {
		int size = 0;
		if (!inappPurchaseData.equals(""))
			size += ActionListener.computeStringSize(1, this.inappPurchaseData);
		if (!inappDataSignature.equals(""))
			size += ActionListener.computeStringSize(2, this.inappDataSignature);
		return size;
	}
}
