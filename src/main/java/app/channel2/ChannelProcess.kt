package app.channel2

import java.io.File

/**
 * Work behind the channel continuations: reads the bytes of the file at path. timeMillis and
 * arguments are the call's; the file is read as it stands.
 */
suspend fun process(timeMillis: Long, path: String, arguments: Map<*, *>): ByteArray {
    return File(path).readBytes()
}
