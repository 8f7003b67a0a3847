/*
 * Describes a call by target name, function name, raw request bytes and an optional string map,
 * encoded as fields 1 to 4. The constructor sets the empty defaults that writeTo and computeSize
 * compare against, so fields left at those defaults add nothing to the output.
 */
package app.billing;

import java.util.Arrays;
import java.util.Map;
import wire.HttpResponse2;
import wire.Constants2;
import wire.InputReader;
import wire.ReportCallback;
import wire.ProtocolException;
import encoding.ActionListener;

public final class InvokeRequest extends HttpResponse2 {
	public String obj;
	public String func;
	public byte[] req;
	public Map<String, String> opt;

	public InvokeRequest() {
		this.obj = "";
		this.func = "";
		this.req = Constants2.EMPTY_BYTES;
		this.opt = null;
		this.cachedSize = -1;
	}

	@Override
	public final void writeTo(ActionListener paramActionListener) throws ProtocolException {
		if (!obj.equals(""))
			paramActionListener.writeString(1, this.obj);
		if (!func.equals(""))
			paramActionListener.writeString(2, this.func);
		// Arrays.equals compares contents, so any zero-length req is omitted, not only the shared
		// empty constant.
		if (!Arrays.equals(this.req, Constants2.EMPTY_BYTES))
			paramActionListener.writeBytes(3, this.req);
		if (opt != null)
			ReportCallback.writeMap(paramActionListener, this.opt, 4);
	}

	@Override
	public final HttpResponse2 mergeFrom(InputReader paramInputReader) {
		while (true) {
			int tag = paramInputReader.readTag();
			if (tag == 0)
				return this;
			if (tag == 10) {
				obj = paramInputReader.readString();
			} else if (tag == 18) {
				func = paramInputReader.readString();
			} else if (tag == 26) {
				req = paramInputReader.readBytes();
			} else if (tag == 34) {
				// Tag 34 is field 4 and carries a map entry; opt is passed to mergeMapEntry and
				// replaced by the map it returns.
				opt = ReportCallback.mergeMapEntry(paramInputReader, opt);
			} else {
				if (!paramInputReader.skipField(tag))
					return this;
			}
		}
	}

	@Override
	public final int computeSize() {
		int size = 0;
		if (!obj.equals(""))
			size += ActionListener.computeStringSize(1, this.obj);
		if (!func.equals(""))
			size += ActionListener.computeStringSize(2, this.func);
		if (!Arrays.equals(req, Constants2.EMPTY_BYTES))
			size += ActionListener.computeBytesSize(3, this.req);
		if (opt != null)
			size += ReportCallback.computeMapSize(4, this.opt);
		return size;
	}
}
