/*
 * A Flutter host activity that connects Dart to native features through the "FlutterHandlerPlugin"
 * method channel and forwards deep links from incoming intents. It also adjusts rendering settings
 * on older devices and delivers activity results back to Dart. configureFlutterEngine sets up the
 * channel and an optional engine extension loaded by reflection. onCreate prepares the photo
 * picker and saves a cold-start deep link until clearSessionOnStart sends it. onActivityResult
 * handles the native sign-in code first, then the photo-picker, camera-photo and camera-video
 * codes.
 */
package com.beldeza.breathing

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.tencent.qgame.animplayer.util.ALog
import engine.FlutterEngineHandle
import app.googlelogin.GoogleLoginHolder
import app.googlelogin.GoogleSignInHelper
import com.dalvenix.core.util.Config as HeaderStore
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterShellArgs
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.io.File
import com.dalvenix.core.log.L as Logger2
import mainthread.MainThreadDispatcher
import photopicker.PhotoPickerHandler
import pickertask.PhotoPickedTask
import app.plugin.FlutterHandlerPlugin
import app.util2.CommonHelper

class MainActivity : FlutterActivity() {

    /**
     * Stays null when the reflective load in configureFlutterEngine fails, so every use goes
     * through a safe call.
     */
    var flutterEngineHandle: FlutterEngineHandle? = null
    /**
     * Assigned in onCreate; onActivityResult's 9001, 9002 and 9003 branches read it and expect
     * that assignment to have happened.
     */
    lateinit var photoPicker: PhotoPickerHandler

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        val methodChannel =
            MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "FlutterHandlerPlugin")
        // The channel is kept in a static field so that clearSessionOnStart and onNewIntent can
        // call into Dart later without holding onto the engine.
        FlutterHandlerPlugin.channel = methodChannel
        methodChannel.setMethodCallHandler(
            FlutterHandlerPlugin(this)
        )
        // The extension class is looked up by name at runtime. If it is absent, cannot be
        // constructed, or is not a FlutterEngineHandle, the exception is logged and the activity
        // runs without it.
        try {
            val engineClass: Class<*> = Class.forName(
                "com.sytetor.rtc.rtc_live_video_plugin.FlutterEngineImpl"
            )
            val obj = engineClass.getConstructor().newInstance(*arrayOfNulls<Any>(0))
            flutterEngineHandle = obj as FlutterEngineHandle
            flutterEngineHandle?.configureFlutterEngine(flutterEngine, this)
        } catch (ex: Exception) {
            Log.i("Exception", "Exception: $ex")
        }
    }

    override fun detachFromFlutterEngine() {
        super.detachFromFlutterEngine()
        // Forwards the detach only when the reflective extension was loaded.
        flutterEngineHandle?.detachFromFlutterEngine()
    }

    companion object {
        const val defaultCode: Int = 0
    }

    override fun getFlutterShellArgs(): FlutterShellArgs {
        val args = super.getFlutterShellArgs()
        // SDK_INT 29 and below means Android 10 and earlier; the override applies only when the
        // device's manufacturer string also matches, ignoring case.
        val isOlderAndroid = Build.VERSION.SDK_INT <= 29

        val isHuawei = "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)

        // Both the "=true" and the bare form of the Impeller flag are removed before an explicit
        // "=false" is added, so no conflicting flag is left behind.
        if (isOlderAndroid && isHuawei) {
            args.remove("--enable-impeller=true")
            args.remove("--enable-impeller")
            args.add("--enable-impeller=false")
        }
        return args
    }

    /**
     * Uses the same device condition as getFlutterShellArgs: on matching devices texture rendering
     * is forced, and otherwise the default mode is kept.
     */
    override fun getRenderMode(): RenderMode {
        val modeS = super.getRenderMode()
        val isOlderAndroid = Build.VERSION.SDK_INT <= 29

        val isHuawei = "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)
        if (isOlderAndroid && isHuawei) {
            return RenderMode.texture
        } else {
            return modeS
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(
            "mainActivity",
            "mainActivity, onActivityResult --run requestCode=$requestCode, resultCode=$resultCode"
        )

        val helper = GoogleLoginHolder.instance
        // Native sign-in results use request code 47021. If no helper is registered, this block is
        // skipped, and because the code matches no case in the when below, the result is ignored.
        if (helper != null && requestCode == 47021) {
            Logger2.debug(
                "NativeGoogleLogin",
                "onActivityResult resultCode=$resultCode hasData=${data != null}"
            )
            // Only RESULT_OK with data is parsed. A cancelled or empty result is reported to the
            // helper as "google_native_activity_canceled", and a parse failure is reported as
            // "google_native_result_error".
            if (resultCode == RESULT_OK && data != null) {
                try {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    helper.handleSignInResult(task)
                } catch (t: Throwable) {
                    Logger2.log(
                        Log.INFO,
                        "NativeGoogleLogin",
                        "getSignedInAccountFromIntent error",
                        t
                    )
                    helper.sendResult(
                        GoogleSignInHelper.buildResultMap(
                            "google_native_result_error",
                            t.message ?: t.toString()
                        )
                    )
                }
            } else {
                helper.sendResult(
                    GoogleSignInHelper.buildResultMap(
                        "google_native_activity_canceled",
                        "resultCode=$resultCode hasData=${data != null}"
                    )
                )
            }
            // Returning here keeps a sign-in result from also being handled by the request-code
            // switch below.
            return
        }

        when (requestCode) {
            // Request code 9001 is the media picker. clipData holds a multiple selection, and when
            // it is absent, the single URI in data.data is used.
            9001 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val selectedUris = mutableListOf<Uri>()

                    data.clipData?.let { clipData ->
                        for (i in 0 until clipData.itemCount) {
                            selectedUris.add(clipData.getItemAt(i).uri)
                        }
                        Logger2.debug(
                            "PhotoPicker",
                            "Selected ${selectedUris.size} media items (multiple)"
                        )
                    } ?: run {
                        data.data?.let { uri ->
                            selectedUris.add(uri)
                            Logger2.debug("PhotoPicker", "Selected URI: $uri (single)")
                        }
                    }

                    Logger2.debug("PhotoPicker", "Collected ${selectedUris.size} URIs")

                    // Mixed-media checking runs only for two or more items. A URI whose MIME type
                    // is null or neither image nor video sets neither flag. For example, [image,
                    // video] sets hasImage on the first item and hasVideo on the second, so the
                    // error is sent and nothing is posted.
                    if (selectedUris.size > 1) {
                        var hasImage = false
                        var hasVideo = false
                        for (uri in selectedUris) {
                            val mime = (photoPicker.activity as MainActivity).contentResolver.getType(uri)
                            Logger2.info("PhotoPicker", "URI: $uri, mimeType: $mime")
                            if (mime?.startsWith("image/") == true) hasImage = true
                            else if (mime?.startsWith("video/") == true) hasVideo = true
                            if (hasImage && hasVideo) {
                                Logger2.debug("PhotoPicker", "Detected mixed media types: hasImage=$hasImage, hasVideo=$hasVideo")
                                Logger2.error("PhotoPicker", "Mixed media types detected, rejecting selection")
                                // Returning here skips PhotoPickedTask, so only the mixed-media
                                // error reaches Dart.
                                PhotoPickerHandler.deliver("photoPickerResultCallback", listOf("photoPickerMixedMediaError"))
                                return
                            }
                        }
                    }

                    // The URI list goes to PhotoPickedTask on the main thread. An OK result with
                    // no URIs posts an empty list rather than calling the empty callback.
                    MainThreadDispatcher.getInstance().post(
                        PhotoPickedTask(
                            photoPicker,
                            selectedUris
                        )
                    )
                } else {
                    Logger2.debug("PhotoPicker", "No media selected or cancelled")
                    PhotoPickerHandler.deliver("photoPickerResultCallback", emptyList())
                }
            }
            // Request code 9002 is camera photo capture. On success the path saved in
            // photoPicker.imagePath before the capture is sent to Dart. On failure that file is
            // deleted and an empty list is sent.
            9002 -> {
                if (resultCode == RESULT_OK) {
                    photoPicker.imagePath?.let { path ->
                        Logger2.debug("Camera", "Photo captured successfully: $path")
                        PhotoPickerHandler.deliver("takeImageResultCallback", listOf(path))
                    } ?: run {
                        Logger2.warn("Camera", "Photo path is null")
                        PhotoPickerHandler.deliver("takeImageResultCallback", emptyList())
                    }
                } else {
                    Logger2.debug("Camera", "Photo capture cancelled or failed")
                    photoPicker.imagePath?.let { path ->
                        try {
                            File(path).delete()
                            Logger2.debug("Camera", "Deleted temporary photo file: $path")
                        } catch (e: Exception) {
                            Logger2.warn("Camera", "Failed to delete temporary photo file: ${e.message}")
                        }
                    }
                    PhotoPickerHandler.deliver("takeImageResultCallback", emptyList())
                }
                // The stored path is cleared in every outcome so a later capture cannot report or
                // delete an old file.
                photoPicker.imagePath = null
            }
            // Request code 9003 mirrors 9002 for video, using videoPath and
            // takeVideoResultCallback.
            9003 -> {
                if (resultCode == RESULT_OK) {
                    photoPicker.videoPath?.let { path ->
                        Logger2.debug("Camera", "Video captured successfully: $path")
                        PhotoPickerHandler.deliver("takeVideoResultCallback", listOf(path))
                    } ?: run {
                        Logger2.warn("Camera", "Video path is null")
                        PhotoPickerHandler.deliver("takeVideoResultCallback", emptyList())
                    }
                } else {
                    Logger2.debug("Camera", "Video capture cancelled or failed")
                    photoPicker.videoPath?.let { path ->
                        try {
                            File(path).delete()
                            Logger2.debug("Camera", "Deleted temporary video file: $path")
                        } catch (e: Exception) {
                            Logger2.warn("Camera", "Failed to delete temporary video file: ${e.message}")
                        }
                    }
                    PhotoPickerHandler.deliver("takeVideoResultCallback", emptyList())
                }
                photoPicker.videoPath = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker keeps a reference to this activity, which onActivityResult uses to resolve
        // MIME types through its contentResolver.
        photoPicker = PhotoPickerHandler().apply {
            activity = this@MainActivity
            store = HeaderStore.getInstance(this@MainActivity)
        }

        Logger2.debug("MainActivity", "mainActivity, onCreate --run=${intent.data}")

        // On a cold start the deep link is only stored, because Dart may not be ready for it yet.
        // clearSessionOnStart delivers it later.
        intent.data?.let { uri ->
            FlutterHandlerPlugin.sessionTag = uri.toString()
        }

        ALog.setLog(CommonHelper())
    }

    /**
     * Called when Flutter reports init: the deep link stored on a cold start is pushed to Dart
     * once and then cleared.
     */
    fun clearSessionOnStart(sessionTag: String) {
        FlutterHandlerPlugin.channel?.invokeMethod("deepLinkKey", sessionTag)
        // The tag is cleared even when the channel is null, in which case the link is never sent.
        FlutterHandlerPlugin.sessionTag = null
    }

    override fun onNewIntent(intent: Intent) {
        // An exception from the superclass is logged and ignored so the code below still updates
        // the intent and forwards the link.
        try {
            super.onNewIntent(intent)
        } catch (e: Exception) {
            Logger2.debug("MainActivity", "mainActivity, onNewIntent --catch exception=${e.message}")
        }
        // Replacing the stored intent makes later calls to getIntent return this newest intent
        // instead of the launch intent.
        setIntent(intent)
        Logger2.debug("MainActivity", "mainActivity, onNewIntent --run=${intent?.data}")

        // While the activity is running, a new deep link is sent to Dart straight away instead of
        // being stored like a cold-start link.
        intent?.data?.let { uri ->
            val sessionTag = uri.toString()
            FlutterHandlerPlugin.channel?.invokeMethod("deepLinkKey",sessionTag)
        }
    }
}
