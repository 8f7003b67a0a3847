package tz

import io.flutter.plugin.common.MethodChannel

/**
 * A task posted to the main thread; kind picks the work. Kind 8: answers the Flutter result
 * (target) with value. Kind 16: tells the SSE callback (target) the request failed with value.
 */
class MainTask(private val target: Any, private val kind: Int, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as MethodChannel.Result).success(value)
            16 -> (target as sud.ai.SseCallback).onFailure(-1, "request error：" + tech.sud.logger.LogUtils.getErrorInfo(value as Throwable))
        }
    }
}
