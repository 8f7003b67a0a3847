/*
 * Carries a call's result: an int code, response bytes, an optional string map, a description, and
 * the target and function names, as fields 1 to 6. writeTo skips any field still at its
 * constructor default. computeSize checks the same conditions in the same field order, so the size
 * it reports matches the bytes writeTo produces.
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

public final class InvokeResponse extends HttpResponse2 {
	public int ret;
	public byte[] rsp;
	public Map<String, String> opt;
	public String desc;
	public String obj;
	public String func;

	public InvokeResponse() {
		this.ret = 0;
		this.rsp = Constants2.EMPTY_BYTES;
		this.opt = null;
		this.desc = "";
		this.obj = "";
		this.func = "";
		this.cachedSize = -1;
	}

	@Override
	public final void writeTo(ActionListener paramActionListener) throws ProtocolException {
		// A ret of 0 is never written, and a reader that sees no field 1 leaves ret at 0, so both
		// cases decode alike.
		if (this.ret != 0)
			paramActionListener.writeInt32(1, this.ret);
		if (!Arrays.equals(this.rsp, Constants2.EMPTY_BYTES))
			paramActionListener.writeBytes(2, this.rsp);
		if (opt != null)
			ReportCallback.writeMap(paramActionListener, this.opt, 3);
		if (!desc.equals(""))
			paramActionListener.writeString(4, this.desc);
		if (!obj.equals(""))
			paramActionListener.writeString(5, this.obj);
		if (!func.equals(""))
			paramActionListener.writeString(6, this.func);
	}

	@Override
	public final HttpResponse2 mergeFrom(InputReader paramInputReader) {
		while (true) {
			int tag = paramInputReader.readTag();
			if (tag == 0)
				return this;
			// Tags step by 8 per field number: 8 is field 1 as a varint, and 18, 26, 34, 42 and 50
			// are fields 2 to 6 as length-delimited data.
			if (tag == 8) {
				ret = paramInputReader.readInt32();
			} else if (tag == 18) {
				rsp = paramInputReader.readBytes();
			} else if (tag == 26) {
				opt = ReportCallback.mergeMapEntry(paramInputReader, opt);
			} else if (tag == 34) {
				desc = paramInputReader.readString();
			} else if (tag == 42) {
				obj = paramInputReader.readString();
			} else if (tag == 50) {
				func = paramInputReader.readString();
			} else {
				if (!paramInputReader.skipField(tag))
					return this;
			}
		}
	}

	@Override
	public final int computeSize() {
		int size = 0;
		if (this.ret != 0)
			size += ActionListener.computeInt32Size(1, this.ret);
		if (!Arrays.equals(this.rsp, Constants2.EMPTY_BYTES))
			size += ActionListener.computeBytesSize(2, this.rsp);
		if (opt != null)
			size += ReportCallback.computeMapSize(3, this.opt);
		if (!desc.equals(""))
			size += ActionListener.computeStringSize(4, this.desc);
		if (!obj.equals(""))
			size += ActionListener.computeStringSize(5, this.obj);
		if (!func.equals(""))
			size += ActionListener.computeStringSize(6, this.func);
		return size;
	}
}
