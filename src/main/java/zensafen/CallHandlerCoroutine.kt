/*
 * Answers Flutter calls from a suspend function. "release" succeeds with null and every other
 * method is reported as not implemented. Each reply is switched to the main dispatcher, so the
 * caller may run on any dispatcher.
 */
package zensafen

import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  处理 Flutter 的调用，回复在主线程执行
 */
suspend fun callHandlerCoroutine(call: MethodCall, result: MethodChannel.Result) {
    Log.i("FlutterCallAndroid", "FlutterCallAndroid getView, method=${call.method}, arguments=${call.arguments}")
    when (call.method) {
        "release" -> {
            withContext(Dispatchers.Main) {
                result.success(null)
            }
        }

        else -> {
            withContext(Dispatchers.Main) {
                result.notImplemented()
            }
        }
    }
}
