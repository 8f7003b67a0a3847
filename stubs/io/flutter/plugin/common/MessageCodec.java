// Stand-in for the Flutter embedding interface io.flutter.plugin.common.MessageCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    /** Encodes a message; null gives null. */
    ByteBuffer encodeMessage(T message);

    /** Decodes the bytes from the buffer's position to its limit; null gives null. */
    T decodeMessage(ByteBuffer message);
}
