// Stands in for the shrunk protobuf-nano InternalNano (name wire.ReportCallback): the string-to-string map field helpers the messages call, over the real InternalNano.
package wire;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;

import encoding.ActionListener;

import java.io.IOException;
import java.util.Map;

public final class ReportCallback {
    private static final int STRING = InternalNano.TYPE_STRING;

    /** Reads one map entry (key field 1, tag 10; value field 2, tag 18) into map, creating it when null. */
    public static Map<String, String> mergeMapEntry(InputReader reader, Map<String, String> map) {
        try {
            return InternalNano.mergeMapEntry(reader.input, map, MapFactories.getMapFactory(), STRING, STRING, null,
                    10, 18);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public static void writeMap(ActionListener out, Map<String, String> map, int field) {
        try {
            InternalNano.serializeMapField(out.output, map, field, STRING, STRING);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public static int computeMapSize(int field, Map<String, String> map) {
        return InternalNano.computeMapFieldSize(map, field, STRING, STRING);
    }
}
