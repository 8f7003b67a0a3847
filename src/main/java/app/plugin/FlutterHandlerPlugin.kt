/*
 * Answers method calls from the Flutter side of the app by switching on the method name, and
 * replies on the supplied result in each branch. Most branches reply at once. The media picking
 * and camera branches reply true, and on their failure paths they report an empty list through
 * PhotoPickerHandler.deliver. Google sign-in hands the result to a helper instead of replying
 * here. The mediaMonitor field is the state shared between calls: startMonitoring builds handlers
 * on one background HandlerThread and registers content observers, stopMonitoring tears them down,
 * and its running flag turns repeated starts or stops into no-ops.
 */
package app.plugin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.content.FileProvider

import charrange.IsEnabledMessage
import app.googlelogin.GoogleLoginHolder
import app.googlelogin.GoogleSignInHelper
import app.render.MessageDispatcher
import app.task4.MediaInfoPoster
import app.util2.CommonHelper

import monitor.CaptureDispatcher

import com.beldeza.breathing.MainActivity
import com.google.android.gms.internal.measurement.d4_2
import com.google.firebase.messaging.j_2

import com.dalvenix.core.log.L as Logger2

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.sentry.e_2
import io.sentry.p4_2
import io.sentry.v3_2

import java.util.Locale

import kotlin.text.w_2

import photopicker.PhotoPickerHandler

import com.dalvenix.core.util.DeviceUtils as ParcelReader

import config.LogPaths

import format.Formatter

/**
 * Holds the MainActivity it serves; several branches use its photoPicker, its package data and its
 * startActivity.
 */
class FlutterHandlerPlugin(private val context: MainActivity): MethodChannel.MethodCallHandler {

    companion object {
        var channel: MethodChannel? = null

        /**
         * Static, so it is shared by every instance; onFlutterInit reads it but never clears it,
         * so each onFlutterInit call with a non-null tag posts the clear again.
         */
        var sessionTag: String? = null
    }

    /**
     * Built once per plugin instance; the detectors and listener live as long as the plugin, while
     * the thread, handlers and observers come and go with startMonitoring and stopMonitoring.
     */
    private val mediaMonitor = CaptureDispatcher().apply {
        screenshotDetector = app.task4.ScreenshotDetector(context)
        recordingDetector = app.task4.ScreenRecordingDetector(context)
        mainHandler = Handler(Looper.getMainLooper())
        listener = CommonHelper()
    }

    /**
     * Every branch either replies once on result or, like googleSignInNative, passes result on;
     * unknown method names get notImplemented, which the Dart side sees as a missing-plugin error.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {

            "behaviourMonitor" -> {
                // A missing flutter_nav_log argument is logged as null but stored as an empty
                // string in the event below.
                val message = call.argument<String>("flutter_nav_log")
                Log.i("FlutterHandlerPlugin", "BEHAVIOUR_MONITOR:$message")
                val event = e_2(IsEnabledMessage.currentTimestamp()).apply {
                    this.d = message ?: ""
                    this.g = "navigator"
                    this.i = p4_2.INFO
                }
                v3_2.b().i(event)
                result.success(null)
            }

            "startMonitoring" -> {
                // Returning here on a second start keeps a single thread; registering again would
                // add a second pair of observers.
                if (mediaMonitor.running) return result.success(null)

                // Both detectors share this one thread, so their messages are handled one at a
                // time, in order.
                val t = HandlerThread("MediaObserverThread")
                mediaMonitor.thread = t
                // The thread must be started before its looper is read below, because
                // HandlerThread.getLooper returns null for a thread that has not been started.
                t.start()

                val sd = mediaMonitor.screenshotDetector
                // Fresh handlers are made on every start because stopMonitoring quits the previous
                // thread's looper.
                sd.handler  = Handler(t.looper, MessageDispatcher(sd, MediaInfoPoster(mediaMonitor, 0), 2))
                sd.observer = d4_2(sd, sd.handler!!, 5)
                val sdiu = sd.context.contentResolver
                // notifyForDescendants is true, so changes to single rows under the external
                // images URI also fire the observer.
                sdiu.registerContentObserver(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    sd.observer!!
                )

                val rd = mediaMonitor.recordingDetector
                rd.handler = Handler(t.looper, MessageDispatcher(rd, MediaInfoPoster(mediaMonitor, 1), 1))
                rd.observer = d4_2(rd, rd.handler!!, 4)
                val rdiu = rd.context.contentResolver
                rdiu.registerContentObserver(
                    android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    true,
                    rd.observer!!
                )
                // Set last, only after both observers are registered.
                mediaMonitor.running = true
                Logger2.info("ScreenCaptureDetector", "媒体监听已启动,线程id:${t.threadId}")
                result.success(null)
            }

            "stopMonitoring" -> {
                // Stopping while not running replies without touching the null thread or the
                // observers.
                if (!mediaMonitor.running) return result.success(null)

                val sd = mediaMonitor.screenshotDetector
                // The observer is unregistered before the handler is cleared, so no new change
                // notifications are queued after the clear.
                sd.observer?.let {
                    sd.context.contentResolver.unregisterContentObserver(it)
                    sd.observer = null
                }
                // Passing null removes every pending message and runnable on this handler.
                sd.handler?.removeCallbacksAndMessages(null)
                // Only the screenshot detector's seen collection is cleared, so the next start
                // begins with it empty.
                sd.seen.clear()

                val rd = mediaMonitor.recordingDetector
                rd.observer?.let {
                    rd.context.contentResolver.unregisterContentObserver(it)
                    rd.observer = null
                }
                rd.handler?.removeCallbacksAndMessages(null)
                // quit ends the looper and discards whatever is still queued; the reference is
                // nulled so the next start builds a new thread.
                mediaMonitor.thread?.quit()
                mediaMonitor.thread = null

                mediaMonitor.running = false
                Log.d("ScreenCaptureDetector", "媒体监听已停止")
                result.success(null)
            }
            "pickImagesWithPhotoPicker" -> {
                val maxCount = call.argument<Int?>("maxCount") ?: 1
                val mediaType = call.argument<Int?>("mediaType") ?: 0
                val picker = context.photoPicker
                try {
                    picker.prepare()
                    // The PICK_IMAGES action exists from API 33; older devices get an immediate
                    // empty delivery instead.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = Intent("android.provider.action.PICK_IMAGES")
                        intent.type = when (mediaType) {
                            1 -> "video/*"
                            2 -> "*/*"
                            else -> "image/*"
                        }
                        // The max extra is set only for multi-select; with maxCount 1 it is left
                        // out and the picker stays single-select.
                        if (maxCount > 1) {
                            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", maxCount)
                        }
                        // The request code 9001 tells this result apart from the 9002 and 9003
                        // launches below.
                        picker.activity.startActivityForResult(intent, 9001)
                        Logger2.info("PhotoPicker", "Launching photo picker: maxCount=$maxCount, mediaType=$mediaType")
                    } else {
                        Logger2.warn("PhotoPicker", "Photo Picker requires Android 13+")
                        PhotoPickerHandler.deliver("photoPickerResultCallback", emptyList())
                    }
                } catch (e: Exception) {
                    Logger2.log(4, "PhotoPicker", "Failed to launch photo picker: ${e.message}", e)
                    PhotoPickerHandler.deliver("photoPickerResultCallback", emptyList())
                }
                // The reply is true even on the fallback paths; failures reach Dart through the
                // empty-list delivery, not through this reply.
                result.success(true)
            }
            "takeImageWithPhotoPicker" -> {
                val picker = context.photoPicker
                val host = picker.activity
                try {
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    // resolveActivity returns null when no installed app handles IMAGE_CAPTURE,
                    // which leads to the empty delivery rather than an ActivityNotFoundException.
                    if (intent.resolveActivity(host.packageManager) != null) {
                        val file = picker.createImageFile()
                        // The path is stored on the picker before launch because the camera writes
                        // into the file and this call gets no path back.
                        picker.imagePath = file.absolutePath
                        // "output" is the MediaStore EXTRA_OUTPUT key; the FileProvider authority
                        // is the package name plus .fileprovider and has to match a provider
                        // declared for the app.
                        intent.putExtra("output",
                            FileProvider.getUriForFile(host, host.packageName + ".fileprovider", file))
                        host.startActivityForResult(intent, 9002)
                        Logger2.info("Camera", "Launching camera for photo capture")
                    } else {
                        Logger2.warn("Camera", "No camera app available")
                        PhotoPickerHandler.deliver("takeImageResultCallback", emptyList())
                    }
                } catch (e: Exception) {
                    Logger2.log(4, "Camera", "Failed to launch camera: ${e.message}", e)
                    PhotoPickerHandler.deliver("takeImageResultCallback", emptyList())
                }
                result.success(true)
            }
            "takeVideoWithPhotoPicker" -> {
                val picker = context.photoPicker
                val host = picker.activity
                try {
                    val intent = Intent("android.media.action.VIDEO_CAPTURE")
                    if (intent.resolveActivity(host.packageManager) != null) {
                        val file = picker.createVideoFile()
                        picker.videoPath = file.absolutePath
                        intent.putExtra("output",
                            FileProvider.getUriForFile(host, host.packageName + ".fileprovider", file))
                        // Quality 1 is the high setting of the video-quality extra; 0 is low.
                        intent.putExtra("android.intent.extra.videoQuality", 1)
                        host.startActivityForResult(intent, 9003)
                        Logger2.info("Camera", "Launching camera for video capture")
                    } else {
                        Logger2.warn("Camera", "No camera app available for video")
                        PhotoPickerHandler.deliver("takeVideoResultCallback", emptyList())
                    }
                } catch (e: Exception) {
                    Logger2.log(4, "Camera", "Failed to launch camera for video: ${e.message}", e)
                    PhotoPickerHandler.deliver("takeVideoResultCallback", emptyList())
                }
                result.success(true)
            }
            "printAllThreads" -> {
                // The dump is posted to the main looper, so Thread.currentThread() below is the
                // main thread and the walk starts from its group.
                Handler(Looper.getMainLooper()).post {

                    val mainThreadGroup = Thread.currentThread().threadGroup
                    var rootGroup = mainThreadGroup

                    // Follows parent links up to the group with no parent, so the recursive
                    // enumerate covers every group.
                    while (rootGroup?.parent != null) {
                        rootGroup = rootGroup.parent
                    }

                    // The array holds at most 500 threads; enumerate drops any beyond that, and
                    // unused slots stay null, which the let skips.
                    val allThreads = arrayOfNulls<Thread>(500)
                    rootGroup?.enumerate(allThreads, true)

                    println("活跃线程列表:")
                    allThreads.forEach { thread ->
                        thread?.let { println("  • $it  threadGroup：${it.threadGroup}") }
                    }
                }
                // The reply is sent before the posted dump runs.
                result.success(null)
            }
            "onLogin" -> {
                // uid is null when the argument is absent and is passed on as is.
                val uid = call.argument<String?>("uid")
                Log.i("FlutterHandlerPlugin", "ON_LOGIN:$uid")
                v3_2.b().l(j_2(uid, 11))
                result.success(null)
            }

            "testCrash" -> {
                // The exception is thrown inside the posted runnable on the main thread after this
                // branch has replied, so it escapes to the main looper, not to this call.
                Handler(Looper.getMainLooper()).post {
                    throw NullPointerException()
                }
                result.success(null)
            }
            "openNotification" -> {
                val intent = Formatter.createIntent("android.settings.APP_NOTIFICATION_SETTINGS")

                // From API 26 the settings screen reads the package from EXTRA_APP_PACKAGE; older
                // releases take the app_package and app_uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.applicationInfo.packageName)
                } else {
                    intent.putExtra("app_package", context.applicationInfo.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }

                // Assigning flags replaces any flags already on the intent with NEW_TASK alone.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                result.success(null)
            }
            "crashedLastRun" -> {
               result.success(v3_2.f())
            }
            "telInfoKey" -> {
                // networkCountryIso can be an empty string when no network is registered, and it
                // stays empty after uppercasing.
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val networkCountryIso = tm.networkCountryIso.uppercase(Locale.getDefault())
                val brand = android.os.Build.BRAND.lowercase(Locale.getDefault())
                val manufacturer = android.os.Build.MANUFACTURER.lowercase(Locale.getDefault())
                val map = mapOf(
                    "countryCode" to networkCountryIso,
                    "brand" to brand,
                    "manufacturer" to manufacturer,
                    "mcc" to ParcelReader.getMcc(context),
                    "mnc" to ParcelReader.getMnc(context)
                )
                result.success(map)
            }
            "getAndroidFlavor" -> {
                // 尝试通过反射获取 Gradle productFlavor
                var actualFlavor: String? = null
                
                // 方法1: 尝试反射获取 LogPaths.FLAVOR
                try {
                    // Reads the static FLAVOR field by reflection; if the field is missing,
                    // NoSuchFieldException sends control to the metadata lookup.
                    val buildConfigClass = LogPaths::class.java
                    val flavorField = buildConfigClass.getDeclaredField("FLAVOR")
                    val flavorValue = flavorField.get(null)
                    // If FLAVOR exists but is not a String, actualFlavor stays null and the
                    // metadata lookup is skipped, so the final fallback returns google.
                    if (flavorValue is String) {
                        actualFlavor = flavorValue
                    }
                } catch (e: Exception) {
                    Log.w("FlutterHandlerPlugin", "Method 1 failed: ${e.message}")

                    // 方法2: 如果方法1失败，从 Application Metadata 获取 InstallChannel
                    try {
                        val applicationInfo = context.packageManager.getApplicationInfo(
                            context.packageName, PackageManager.GET_META_DATA)
                        // getString returns null for an integer entry, so a numeric InstallChannel
                        // falls through to getInt; for example, integer 4 becomes "4" and maps to
                        // xiaomi. getInt returns 0 for a missing key, which maps to google through
                        // else, so "1" is used only when metaData itself is null.
                        val installChannel = applicationInfo.metaData?.getString("InstallChannel")
                            ?: applicationInfo.metaData?.getInt("InstallChannel")?.toString()
                            ?: "1" // 默认值
                        Log.i("FlutterHandlerPlugin", "InstallChannel from metadata: $installChannel")
                        // 根据 InstallChannel 映射到对应的 Flavor
                        actualFlavor = when (installChannel) {
                            "1" -> "google"
                            "2" -> "official"
                            "3" -> "oppo"
                            "4" -> "xiaomi"
                            "5" -> "infinix"
                            "6" -> "huawei"
                            "7" -> "honor"
                            "8" -> "samsung"
                            else -> "google" // 默认值
                        }
                    } catch (e2: Exception) {
                        Log.w("FlutterHandlerPlugin", "Method 2 failed: ${e2.message}")
                        actualFlavor = "google" // 防御性兜底
                    }
                }
                
                // 最终兜底值（防御性编程，确保永不返回 null）
                if (actualFlavor == null) {
                    actualFlavor = "google"
                }
                
                Log.i("FlutterHandlerPlugin", "actualFlavor:$actualFlavor")
                // By this point actualFlavor is a non-null string on every path.
                result.success(actualFlavor)
            }
            "googleSignInNative" -> {
                val serverClientId = call.argument<String?>("serverClientId")
                Logger2.info("FlutterHandlerPlugin", "GOOGLE_SIGN_IN_NATIVE start serverClientIdTail=${serverClientId?.let { w_2.w(it) }}")
                // One GoogleSignInHelper is created lazily and kept in GoogleLoginHolder, so later
                // calls reuse it.
                val helper = GoogleLoginHolder.instance ?: GoogleSignInHelper(context).also {
                    GoogleLoginHolder.instance = it
                }
                // No reply is sent in this branch; result is handed to the helper.
                helper.signIn(result, serverClientId)
            }
            "onFlutterInit" -> {
                // With a null sessionTag nothing is posted; otherwise the clear runs later on the
                // main looper, after this branch has replied.
                sessionTag?.let { safe ->
                    Handler(Looper.getMainLooper()).post {
                        context.clearSessionOnStart(safe)
                    }
                }
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
