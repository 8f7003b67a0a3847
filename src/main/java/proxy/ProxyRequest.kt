package proxy

import com.google.protobuf.nano.CodedInputByteBufferNano
import com.google.protobuf.nano.CodedOutputByteBufferNano
import com.google.protobuf.nano.MessageNano
import java.io.ByteArrayOutputStream

/**
 * One RPC as Dart describes it: where it goes (servant host and name, function, command id, url),
 * how (short link, auth, cache type), its headers and its request body, already encoded by Dart.
 * As a message it is that body: it serializes to exactly those bytes.
 */
class ProxyRequest : MessageNano() {
    var longLinkSupport = false
    var shortLinkSupport = false
    var needAuthed = false
    var cmdId = 0
    var servantHost = ""
    var servantName = ""
    var url = ""
    var funcName = ""
    var header: MutableMap<String, String> = HashMap()
    var body = ByteArray(0)
    var cacheType = 0

    override fun computeSerializedSize(): Int = body.size

    override fun writeTo(output: CodedOutputByteBufferNano) {
        output.writeRawBytes(body)
    }

    override fun mergeFrom(input: CodedInputByteBufferNano): ProxyRequest {
        val bytes = ByteArrayOutputStream()
        while (!input.isAtEnd) {
            bytes.write(input.readRawByte().toInt())
        }
        body = bytes.toByteArray()
        return this
    }
}
