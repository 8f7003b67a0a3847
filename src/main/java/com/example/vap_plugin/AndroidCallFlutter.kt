/*
 * Lets native code invoke Dart methods over the plugin channel. init must run before callFlutter,
 * which launches the invocation through VapScope. Only a successful reply reaches the optional
 * callback; error and notImplemented replies are dropped.
 */
package com.example.vap_plugin

import io.flutter.plugin.common.MethodChannel

object AndroidCallFlutter {

    private lateinit var channel: MethodChannel

    fun init(channel: MethodChannel) {
        this.channel = channel
    }

    fun callFlutter(method: String, arguments: Any? = null, onResult: ((Any?) -> Unit)? = null) {
        VapScope.launch {
            channel.invokeMethod(method, arguments, object : MethodResult(onResult) {})
        }
    }

    private abstract class MethodResult(private val callback: ((Any?) -> Unit)? = null) : MethodChannel.Result {
        override fun success(result: Any?) {
            callback?.invoke(result)
        }

        override fun error(p0: String, p1: String?, p2: Any?) {}

        override fun notImplemented() {}

    }
}
