/*
 * Keeps a pending channel call and, after process returns for its time, path and arguments, sends
 * that value back.
 */
package app.channel2

import io.flutter.plugin.common.MethodChannel

class VideoResultContinuation(
    val path: String,
    val timeMillis: Long,
    val arguments: Map<*, *>,
    val result: MethodChannel.Result,
) {
    suspend fun handle() {
        process(timeMillis, path, arguments).let { bytes ->
            result.success(bytes)
        }
    }
}
