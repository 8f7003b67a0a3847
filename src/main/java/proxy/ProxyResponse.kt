package proxy

import com.google.protobuf.nano.CodedInputByteBufferNano
import com.google.protobuf.nano.CodedOutputByteBufferNano
import com.google.protobuf.nano.MessageNano
import java.io.ByteArrayOutputStream

/**
 * The reply of one RPC, kept as the raw bytes the servant answered; Dart decodes them.
 */
class ProxyResponse : MessageNano() {
    var data = ByteArray(0)

    override fun computeSerializedSize(): Int = data.size

    override fun writeTo(output: CodedOutputByteBufferNano) {
        output.writeRawBytes(data)
    }

    override fun mergeFrom(input: CodedInputByteBufferNano): ProxyResponse {
        val bytes = ByteArrayOutputStream()
        while (!input.isAtEnd) {
            bytes.write(input.readRawByte().toInt())
        }
        data = bytes.toByteArray()
        return this
    }
}
