/*
 * Exposes a Flutter method channel that sends the app to the home screen and forwards room enter
 * and exit calls and microphone foreground-service toggles to an IxroRioService looked up in
 * ServiceLocator. Attaching to the engine stores the application context on MicrophoneState and
 * registers this object as the channel handler. Detaching from the engine unregisters it. The
 * activity callbacks keep the current activity, cleared on configuration changes and on detach, so
 * backToDesktop answers false while none is attached.
 */
package app.ixrorio

import android.app.Activity
import android.content.Intent

import com.velvidex.frog_app_utils_plugin.backdesktop.IxroRioService

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import foreground.MicrophoneState
import servicelocator.ServiceLocator

/**
 * Bridges the Flutter channel to the IxroRioService found through ServiceLocator; only
 * backToDesktop needs an attached activity.
 */
class BackDesktopPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

    private var channel: MethodChannel? = null
    /**
     * Null between a detach and the next attach or reattach.
     */
    private var activity: Activity? = null

    override fun onDetachedFromActivityForConfigChanges() {
        this.activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Reattaching runs the same path as the first attach, so the new activity replaces the
        // cleared one.
        this.onAttachedToActivity(binding)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity

    }

    override fun onDetachedFromActivity() {
        this.activity = null

    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        // Create channel
        val applicationContext = flutterPluginBinding.applicationContext
        // The application context, not the activity, is stored, so it stays valid when the
        // activity is recreated.
        MicrophoneState.context = applicationContext
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.frog.io/frogBack_desktop_plugin")
        // The non-null assertion holds because channel was assigned on the line above.
        channel!!.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Clearing the handler stops calls from reaching this instance after the engine detaches.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    /**
     * On handle method call
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        // Get method
        when (call.method) {

            // Back to desktop
            "backToDesktop" -> {
                if (this@BackDesktopPlugin.activity != null) {
                    try {
                        // Create intent
                        val intent = Intent(Intent.ACTION_MAIN)
                        // ACTION_MAIN with CATEGORY_HOME resolves to the home launcher, so the app
                        // goes to the background without being finished.
                        intent.addCategory(Intent.CATEGORY_HOME)

                        // Start activity
                        this@BackDesktopPlugin.activity?.startActivity(intent)

                    } catch (error: Throwable) {
                        // Any failure is reported with code "-1", and the return keeps a second
                        // reply from being sent on the same Result.
                        result.error("-1", error.localizedMessage, error)
                        return
                    }

                    // Success
                    result.success(true)

                } else {
                    // A missing activity is reported as false rather than as an error.
                    result.success(false)
                }
            }

            // Enter room
            "enterRoom" -> {
                // Missing arguments default to empty strings and false, so the service always
                // receives non-null values.
                val roomId = call.argument<String>("roomId") ?: ""
                val notificationChannelName = call.argument<String>("notificationChannelName") ?: ""
                val notificationContentTitle = call.argument<String>("notificationContentTitle") ?: ""
                val notificationContentText = call.argument<String>("notificationContentText") ?: ""
                val enableMicrophoneForegroundService =
                    call.argument<Boolean>("enableMicrophoneForegroundService") ?: false
                // If no IxroRioService is registered the call is skipped, yet true is still
                // returned.
                ServiceLocator
                    .get(IxroRioService::class.java)?.enterRoom(
                        roomId,
                        notificationChannelName,
                        notificationContentTitle,
                        notificationContentText,
                        enableMicrophoneForegroundService
                    )
                result.success(true)
            }

            // Exit room
            "exitRoom" -> {
                // Unlike enterRoom, roomId is passed as-is and may be null.
                val roomId = call.argument<String>("roomId")
                ServiceLocator
                    .get(IxroRioService::class.java)?.exitRoom(roomId)
                // Returns true whether or not a service was found.
                result.success(true)
            }

            // Enable microphone foreground service
            "enableMicrophoneForegroundService" -> {
                // Yields false when no IxroRioService is registered.
                val isSuccess = ServiceLocator.get(IxroRioService::class.java)?.enableMicrophoneForegroundService() ?: false
                result.success(isSuccess)
            }

            // Disable microphone foreground service
            "disableMicrophoneForegroundService" -> {
                val isSuccess = ServiceLocator.get(IxroRioService::class.java)?.disableMicrophoneForegroundService() ?: false
                result.success(isSuccess)
            }

            // Not implemented
            else -> {
                // Any other method name is reported as not implemented.
                result.notImplemented()
            }
        }
    }

}
