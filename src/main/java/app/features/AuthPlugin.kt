/*
 * Connects a Flutter method channel to the MarsClient long connection. On attach it handles the
 * channel and adds a ConnectStatusListener to MarsClient.connectListeners, and on detach it
 * removes both. Calls from Dart store or clear the token and uid in HeaderStore, then start or
 * destroy the client, or mark it authed. LongLinkConnectTask and LongLinkStatusTask call Dart
 * through this plugin's public channel.
 */
package app.features

import aircraft.ConnectStatusListener
import app.scheduler.MarsClient
import com.dalvenix.core.app.BaseApp
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.dalvenix.core.log.L as Logger2
import app.storage.HeaderStore

class AuthPlugin(): FlutterPlugin, MethodChannel.MethodCallHandler {
  /**
   * Because it is lateinit, reading it before onAttachedToEngine throws.
   */
  lateinit var channel : MethodChannel

  /**
   * A single instance per plugin, so detach removes the same object that attach added.
   */
  private val callback = ConnectStatusListener(1, this)
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frog_auth_plugin")
    channel.setMethodCallHandler(this)
    val client = MarsClient
    client.connectListeners.add(callback)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    MarsClient.connectListeners.remove(callback)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    val client = MarsClient
    when (call.method) {
        "stopLongConnect" -> {
            HeaderStore.getInstance(BaseApp.getContext()).setString("header-token", "")
            // setLong takes the value first and the key second, so this resets header-uid to 0.
            HeaderStore.getInstance(BaseApp.getContext()).setLong(0L, "header-uid")
            client.destroyMars(null)
            result.success("")
        }
        "startSocketLink" -> {
            // Without authToken nothing is stored or started, yet Dart still gets success(null).
            val token = call.argument<String>("authToken")
            Logger2.info("auth-login-longlink", "authPlugin startSocketLink, hasAuthToken: ${token != null}")
            token?.let {
                HeaderStore.getInstance(BaseApp.getContext()).setString("header-token", it)
                // A live connection is torn down with FeatureMarker rather than initialised a
                // second time.
                if (client.initialized.get()) {
                    client.destroyMars(FeatureMarker())
                } else {
                    client.initMars(MarsClient.instance, BaseApp.getContext())
                }
                Logger2.info("auth-login-longlink", "authPlugin startSocketLink ok")
            }
            result.success(null)
        }
        "longLoginAuth" -> {
            val accountId = call.argument<String>("accountId")
            accountId?.let {
                // A non-numeric accountId throws NumberFormatException here, before authed is set.
                HeaderStore.getInstance(BaseApp.getContext()).setLong(it.toLong(), "header-uid")
            }
            // Set to true even when accountId is absent.
            client.authed = true
            result.success(null)
        }
        else -> {
        }
    }
  }
}
