/*
 * Holds a command as a numeric id, a byte payload and an optional string map, and converts it to
 * and from the tagged wire format. mergeFrom reads tags until tag 0. writeTo emits only fields
 * that differ from their defaults. computeSize sums the sizes of exactly the fields writeTo emits,
 * so the two must change together.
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

public final class CommandMessage extends HttpResponse2 {
	public int cmdId;
	public byte[] body;
	public Map<String, String> opt;

	@Override
	public final HttpResponse2 mergeFrom(InputReader paramInputReader) {
		while (true) {
			int tag = paramInputReader.readTag();
			if (tag == 0)
				return this;
			// Each tag is the field number times eight plus the wire type. So 8 is field 1 as a
			// varint, and 18 and 26 are fields 2 and 3 as length-delimited data.
			if (tag == 8) {
				cmdId = paramInputReader.readInt32();
			} else if (tag == 18) {
				body = paramInputReader.readBytes();
			} else if (tag == 26) {
				opt = ReportCallback.mergeMapEntry(paramInputReader, opt);
			} else {
				if (!paramInputReader.skipField(tag))
					break;
			}
		}
		return this;
	}

	@Override
	public final void writeTo(ActionListener paramActionListener) throws ProtocolException {
		if (cmdId != 0)
			paramActionListener.writeInt32(1, cmdId);
		if (!Arrays.equals(body, Constants2.EMPTY_BYTES))
			paramActionListener.writeBytes(2, body);
		if (opt != null)
			ReportCallback.writeMap(paramActionListener, opt, 3);
	}

	@Override
	public final int computeSize() {
		int size = 0;
		if (cmdId != 0)
			size += ActionListener.computeInt32Size(1, cmdId);
		if (!Arrays.equals(body, Constants2.EMPTY_BYTES))
			size += ActionListener.computeBytesSize(2, body);
		if (opt != null)
			size += ReportCallback.computeMapSize(3, opt);
		return size;
	}
}
