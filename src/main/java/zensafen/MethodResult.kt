/*
 * Turns a Flutter channel reply into one optional callback. error and notImplemented are logged
 * and then treated as success(null). The completed flag lets only the first completion through,
 * even across threads, so later replies are ignored.
 */
package zensafen

import com.tencent.qgame.animplayer.util.ALog
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

abstract class MethodResult (
    private val method: String,
    private val arguments: List<Any?>,
    private val callback: ((Any?)->Unit)?) : MethodChannel.Result {

    private val completed = AtomicBoolean(false)

    final override fun error(errorCode: String, message: String?, errorDetails: Any?) {
        ALog.e("VapPluginView","Dart方法返回错误 method=$method arguments=$arguments code=" +
                "$errorCode message=$message")
        success(null)
    }

    final override fun notImplemented() {
        ALog.e("VapPluginView", "Dart未实现原生请求的方法 method=$method arguments=$arguments")
        success(null)
    }

    final override fun success(result: Any?) {
        if (completed.compareAndSet(false,true)){
            callback?.invoke(result)
        }
    }

}
