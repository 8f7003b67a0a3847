/*
 * Consumes and ignores every field of its input, stopping at tag 0 or when skipField returns
 * false, and keeps no state.
 */
package app.billing;

import wire.HttpResponse2;
import wire.InputReader;

public final class EmptyReply extends HttpResponse2 {

	@Override
	public final HttpResponse2 mergeFrom(InputReader paramInputReader) {
		int tag = 0;
		do {
			tag = paramInputReader.readTag();
		} while ((tag != 0) && (paramInputReader.skipField(tag)));
		return this;
	}
}
