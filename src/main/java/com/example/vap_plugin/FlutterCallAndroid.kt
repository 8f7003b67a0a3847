/*
 * Handles Dart calls on the plugin channel by running each one in a coroutine launched with
 * VapScope.IO, then replying on Dispatchers.Main. No method name has its own branch, so every
 * reply carries null.
 */
package com.example.vap_plugin

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FlutterCallAndroid : MethodChannel.MethodCallHandler {

    suspend fun onCall(call: MethodCall, result: MethodChannel.Result) {
        var response: Any? = null
        when (call.method) {
            else -> {}
        }
        withContext(Dispatchers.Main) {
            result.success(response)
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        VapScope.launch(VapScope.IO) { onCall(call, result) }
    }
}
