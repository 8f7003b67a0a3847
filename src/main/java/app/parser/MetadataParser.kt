package app.parser

import java.nio.ByteBuffer

object MetadataParser {
    /** The metadata table of a font file: a read-only view from the start of the buffer. */
    @JvmStatic
    fun parse(buffer: ByteBuffer): ByteBuffer = buffer.asReadOnlyBuffer().apply { rewind() }
}
