/*
 * Extends the standard Flutter codec with the two wakelock message classes, which are written and
 * read back symmetrically. Values of any other type pass through StandardMessageCodec unchanged.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// Type tags 129 and 130 mark ToggleMessage and IsEnabledMessage, each written as a one-element list.
class WakelockCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            (-127).toByte() -> {
                var data = readValue(buffer)
                val x = data as? List<*>
                // A payload that is not a list decodes to null instead of throwing.
                if (x == null) {
                    return null
                }
                // A null first element is kept, so the message's field is null. An empty list
                // throws IndexOutOfBoundsException here.
                val toggle = x[0] as Boolean?
                val msg = ToggleMessage(toggle)
                return msg
            }
            (-126).toByte() -> {
                var data = readValue(buffer)
                val x = data as? List<*>
                if (x == null) {
                    return null
                }
                val isEnabled = x[0] as Boolean?
                val msg = IsEnabledMessage(isEnabled)
                return msg
            }
            else -> {
                super.readValueOfType(type, buffer)
            }
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
                is ToggleMessage -> {
                    stream.write(129)
                    // The one-element list goes back through writeValue, so the standard codec
                    // encodes it right after the tag byte.
                    writeValue(stream, listOf(value.enable))
                }
                is IsEnabledMessage -> {
                    stream.write(130)
                    writeValue(stream, listOf(value.enabled))
                }
            else -> super.writeValue(stream, value)
        }
    }
}
