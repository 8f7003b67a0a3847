/*
 * Holds one pending channel call, awaits the suspending process call with its fields, then replies
 * "activity/updated".
 */
package app.channel2

import io.flutter.plugin.common.MethodChannel

class ActivityUpdateContinuation(
    val path: String,
    val timeMillis: Long,
    val arguments: Map<*, *>,
    val result: MethodChannel.Result,
) {
    suspend fun handle() {
        process(timeMillis, path, arguments)
        result.success("activity/updated")
    }
}
