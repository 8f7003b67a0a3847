/*
 * Bridges a Flutter method channel to the push session's long link. Dart calls store the account
 * id and auth token, turn auth on, or start and stop the link, and link status changes flow back
 * to Dart as channel calls. onAttachedToEngine must run first, because it creates the channel that
 * every callback uses and then registers the long-link listener; onDetachedFromEngine unhooks
 * both. Status callbacks are reposted to the main handler before they touch the channel.
 */
package com.example.frog_auth_plugin

import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.L
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import auth.AuthStore
import longlink.PushDispatcher

class FrogAuthPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    companion object {
        private const val TAG = "auth-login-longlink"
    }

    /**
     * Assigned in onAttachedToEngine before the listener is registered, so status callbacks find
     * it set.
     */
    lateinit var channel: MethodChannel

    val longLinkListener = LongLinkListener()

    /**
     * Maps each raw status to a 0/1 connect flag, where 4 gives 1. For example, status 2 gives
     * flag 0 and a fail event.
     */
    inner class LongLinkListener : PushDispatcher.RoomShareListener {
        override fun onLongLinkStatusChanged(longLinkStatus: Int) {
            // Status 4 is the connected state of the long link
            val connectStatus = if (longLinkStatus == 4) 1 else 0
            L.info(TAG, "onLongLinkConnectStatusChanged, connectStatus:$connectStatus, longLinkStatus:$longLinkStatus")
            // Both posts for one callback go to the same main handler, so Dart gets the status
            // call before the connected or failed event.
            BaseApp.gMainHandle.post { sendLongLinkStatus(this@FrogAuthPlugin, connectStatus, longLinkStatus) }
            if (longLinkStatus == 4) {
                L.info(TAG, "connect success, state = %d", longLinkStatus)
                BaseApp.gMainHandle.post { notifyLongConnected(this@FrogAuthPlugin) }
            } else {
                L.info(TAG, "connect fail, state = %d", longLinkStatus)
                BaseApp.gMainHandle.post { notifyLongConnectFail(this@FrogAuthPlugin) }
            }
        }

        private fun sendLongLinkStatus(plugin: FrogAuthPlugin, connectStatus: Int, longLinkStatus: Int) {
            plugin.channel.invokeMethod("onLongLinkStatus", mapOf(
                "connectStatus" to connectStatus,
                "longLinkStatus" to longLinkStatus,
            ))
        }

        private fun notifyLongConnected(plugin: FrogAuthPlugin) {
            plugin.channel.invokeMethod("onLongConnected", null)
        }

        private fun notifyLongConnectFail(plugin: FrogAuthPlugin) {
            plugin.channel.invokeMethod("onLongConnectedFail", null)
        }

    }

    /**
     * Sets the account id only when one is given, parsing it with toLong, which throws for a
     * non-numeric string. Auth is enabled and null is replied either way.
     */
    fun authLongLink(call: MethodCall, result: MethodChannel.Result) {
        val accountId = call.argument<String>("accountId")
        if (accountId != null) {
            AuthStore.setAccountId(accountId.toLong())
        }
        PushDispatcher.getSession().setAuthEnabled(true)
        result.success(null)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_auth_plugin")
        channel.setMethodCallHandler(this)
        PushDispatcher.getSession().addRoomShareListener(longLinkListener)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        PushDispatcher.getSession().removeRoomShareListener(longLinkListener)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "stopLongConnect" -> stopLongConnect(result)
            "longLoginAuth" -> authLongLink(call, result)
            "startSocketLink" -> startSocketLink(call, result)
        }
    }

    /**
     * With no authToken argument, this only replies null.
     */
    fun startSocketLink(call: MethodCall, result: MethodChannel.Result) {
        val authToken = call.argument<String>("authToken")
        L.info(TAG, "authPlugin startSocketLink, hasAuthToken: ${authToken != null}")
        authToken?.let {

            // The token is stored before either branch runs.
            AuthStore.setAuthToken(authToken)

            // When already authed, the link is started again once the auth is refreshed
            if (PushDispatcher.getSession().isAuthed()) {
                // Each call on an authed session adds a new AuthRetryListener instance.
                PushDispatcher.getSession().addAuthListener(AuthRetryListener())
            } else {
                PushDispatcher.getSession().startLongLink(BaseApp.getContext())
            }

            L.info(TAG, "authPlugin startSocketLink ok")
        }
        result.success(null)
    }

    /**
     * Resets the stored token to an empty string and the account id to zero before stopping the
     * link. The reply is an empty string, not null.
     */
    fun stopLongConnect(result: MethodChannel.Result) {
        AuthStore.setAuthToken("")
        AuthStore.setAccountId(0)
        PushDispatcher.getSession().stopLongLink()
        result.success("")
    }
}
