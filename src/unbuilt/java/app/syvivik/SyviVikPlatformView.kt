/*
 * A Flutter platform view that builds one player per view id: a VapPlayer, or a ClientAdapter
 * around a VideoSurfaceView, chosen by the creation params. The first getView call creates the
 * player and its per-viewId method and event channels together; later calls just return the
 * player's view. dispose unbinds both channels and drops the player, so a later getView builds
 * everything again. Dart commands pass through onMethodCall to handlePlayerCall, and any throw
 * becomes a "-1" error. Player events reach Dart only after onListen installs a PlayerCallback
 * that holds the sink.
 */
package app.syvivik

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.player.ClientAdapter
import com.google.gson.Gson
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ALog
import io.flutter.FlutterInjector
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import java.io.File
import vap.VapPlayer
import video.player.VideoSurfaceView

/**
 * 原生视频播放视图。
 *
 * 主要行为：
 * - 通过 PlatformView 帮助 Flutter 在原生层管理视频渲染与播放；
 * - 支持 VAP 播放器或普通视频播放器（基于 ClientAdapter）；
 * - 提供 MethodChannel（命令）与 EventChannel（事件）与 Dart 协作；
 * - 区分“配置域”和“播放域”，保证在滑出屏幕后可安全释放播放器。
 *
 * 生命周期与配置：
 * - `vapEnabled` 与 `scaleType` 从 `creationParams` 中读取，由调用方通过 Flutter 侧传入；
 * - `dispose()` 仅释放播放器与通道，不清配置；
 * - `getView()` 根据是否开启 VAP 创建底层播放器；
 * - 方法通道接收 Flutter 侧命令：播放、暂停、恢复、停止、清屏、重置、重启、跳转、设置循环次数。
 */
class SyviVikPlatformView(
    private val context: Context,
    private val messenger: BinaryMessenger,
    private val viewId: Int,
    /**
     * 创建参数，可设置 vap 开关及缩放类型
     */
    private val creationParams: Map<String, Any?>?,
) : MethodChannel.MethodCallHandler, PlatformView, EventChannel.StreamHandler {
    /**
     * Falls back to "video-<viewId>", so viewId 7 gives "video-7". Any later call that carries a
     * traceId argument replaces it.
     */
    private var traceId: String = (creationParams?.get("traceId") as? String)
        ?: "video-$viewId"

    /**
     * 配置域：是否启用 VAP 播放器（默认为 true）
     * 注意：是否启用 VAP 播放器不应在 `dispose()` 中被清理，只影响创建时的渲染策略。
     */
    private val vapEnabled: Boolean by lazy {
        (creationParams?.get(KEY_VAP) as? Boolean) ?: true
    }

    /**
     * 配置域：视频缩放类型（默认为 LayoutFill）
     * 注意：缩放类型不应在 `dispose()` 中被清理，只影响创建时的渲染策略。
     */
    private val scaleType by lazy {
        // Names are matched with exact, case-sensitive equality, so "aspectfit" finds no entry and
        // falls back to LayoutFill rather than AspectFit.
        val value = (creationParams?.get(KEY_SCALE_TYPE) as? String)
            ?: "LayoutFill"
        ScaleType2.values().find { it.name == value }
            ?: ScaleType2.LayoutFill
    }

    /**
     * 播放域：内部播放器持有者（仅在需要时创建，滑出时释放）
     * - 与配置域解耦；释放仅发生在 `dispose()`，确保离屏后不占用/无痕迹。
     */
    private var videoPlayer: VideoPlayer? = null

    /**
     * 通道域：方法通道与事件通道（在 `getView()` 中创建，在 `dispose()` 中解绑置空）。
     */
    private var methodChannel: MethodChannel? = null
    /**
     * Both channels are non-null only between the getView call that creates the player and
     * dispose.
     */
    private var eventChannel: EventChannel? = null

    // region vap play
    private val gson by lazy { Gson() }

    // 主线程 Handler
    val mainHandler = Handler(Looper.getMainLooper())

    private fun handlePlayerCall(playerCall: MethodCall, playerResult: MethodChannel.Result) {
        ((playerCall.arguments as? Map<*, *>)?.get("traceId") as? String)?.also {
            traceId = it
            videoPlayer?.setTraceId(it)
        }
        when (playerCall.method) {
            "playFromFile" -> {
                val filePath = playerCall.argument<String>("value")
                // A null path answers error "-1". A present path answers success even when no
                // player exists, because the safe call is skipped.
                filePath?.also {
                    ALog.i("SyviVikViewPlugin", "原生收到文件播放 traceId=${traceId} viewId=${viewId} file=${File(it).name} hasPlayer=${videoPlayer != null}")
                    videoPlayer?.playFromFile(it)
                    playerResult.success(null)
                } ?: playerResult.error("-1", "filePath is null", null)
            }
            "playFromAssets" -> {
                val assetFileName = playerCall.argument<String>("value")
                val packageName = playerCall.argument<String>("package")
                // With a package the key is resolved under that package's assets. A null asset
                // name becomes "", so the lookup still runs.
                val assetPath = if (!packageName.isNullOrEmpty()) {
                    FlutterInjector.instance().flutterLoader()
                        .getLookupKeyForAsset(assetFileName ?: "", packageName)
                } else {
                    FlutterInjector.instance().flutterLoader()
                        .getLookupKeyForAsset(assetFileName ?: "")
                }
                assetPath?.also {
                    videoPlayer?.playFromAssets(it)
                    playerResult.success(null)
                } ?: playerResult.error("-1", "assetFileName is null", null)
            }
            "reset" -> {
                videoPlayer?.reset()
                playerResult.success(null)
            }
            "clear" -> {
                // Unlike dispose, this keeps the player reference, so later commands still reach
                // the same player.
                videoPlayer?.release()
                playerResult.success(null)
            }
            "stop" -> {
                videoPlayer?.stop()
                playerResult.success(null)
            }
            "pause" -> {
                videoPlayer?.pause()
                playerResult.success(null)
            }
            "resume" -> {
                videoPlayer?.start()
                playerResult.success(null)
            }
            "setRepeatCount" -> {
                val count = (playerCall.argument<Int>("value") ?: 0)
                // Missing, zero or negative counts are ignored but still succeed; for example, 3
                // is applied and -1 is dropped.
                if (count > 0) {
                    videoPlayer?.setRepeatCount(count)
                }
                playerResult.success(null)
            }
            "restart" -> {
                videoPlayer?.restart()
                playerResult.success(null)
            }
            "seekTo" -> {
                // A missing value seeks to 0 ms.
                val milliseconds = playerCall.argument<Int>("value") ?: 0
                videoPlayer?.seekTo(milliseconds)
                playerResult.success(null)
            }
            else -> playerResult.notImplemented()
        }
    }
    // endregion

    /**
     * 释放滑出区域视频播放
     */
    override fun dispose() {
        ALog.i("SyviVikView", "SyviVikView dispose, traceId=${traceId} viewId=${viewId}, vapEnable=${vapEnabled}, scaleType=${scaleType}")
        // Handlers are detached before the player is disposed, so no new Dart call reaches it
        // mid-teardown. A throw at any step skips the remaining steps and is only logged.
        // vapEnabled and scaleType are left untouched.
        try {
            methodChannel?.setMethodCallHandler(null)
            methodChannel = null
            eventChannel?.setStreamHandler(null)
            eventChannel = null
            videoPlayer?.dispose()
            videoPlayer = null
        } catch (e: Throwable) {
            ALog.e("SyviVikView", "视频视图释放异常 traceId=${traceId} viewId=${viewId}", e)
        }
    }

    override fun getView(): View? {
        // playId is read only for logging.
        val playId = creationParams?.get("playId")?.toString()
        ALog.i("SyviVikView", "创建通用视频视图 playId=${playId} traceId=${traceId} viewId=${viewId} vapEnable=${vapEnabled} scaleType=${scaleType}")
        // 如已存在播放器视图，直接返回；滑出时会被 dispose 释放
        if (videoPlayer == null) {
            // The VAP branch sets the context and scale type before initPlayer, then gives it a
            // main-looper handler.
            val player = if (vapEnabled) {
                VapPlayer().apply {
                    setContext(context)
                    setScaleType(scaleType)
                    initPlayer()
                    setHandler(Handler(Looper.getMainLooper()))
                }
            } else {
                ClientAdapter().apply {
                    val videoSurfaceView = VideoSurfaceView(context)
                    when (scaleType) {
                        ScaleType2.LayoutFill -> videoSurfaceView.setScaleType(2)
                        ScaleType2.AspectFit -> videoSurfaceView.setScaleType(0)
                        ScaleType2.CenterCrop -> videoSurfaceView.setScaleType(1)
                    }
                    setDelegate(videoSurfaceView)
                }
            }

            videoPlayer = player
            videoPlayer?.setTraceId(traceId)
            // coreId is non-null only when the player's view is an AnimView, and it is used only
            // in the log line.
            val animView = videoPlayer?.getView() as? AnimView
            val coreId = animView?.getDiagnosticId()
            ALog.i("SyviVikViewPlugin", "视频视图与内核关联 traceId=${traceId} viewId=${viewId} coreId=${coreId} playId=${creationParams?.get("playId")}")

            // The viewId suffix gives each view its own channel pair, so Dart must use the same
            // id; for example, view 7 uses ..._event_plugin_7.
            val methodChannelName = "plugins.flutter.frog.io/trans_video_view_plugin_${viewId}"
            methodChannel = MethodChannel(messenger, methodChannelName).apply {
                setMethodCallHandler(this@SyviVikPlatformView)
            }
            val eventChannelName = "plugins.flutter.frog.io/trans_video_view_event_plugin_${viewId}"
            eventChannel = EventChannel(messenger, eventChannelName).apply {
                setStreamHandler(this@SyviVikPlatformView)
            }
        }

        // May return null if the player supplies no view, and the factory then skips its layout
        // setup.
        return videoPlayer?.getView()
    }

    override fun onFlutterViewAttached(flutterView: View) {
        ALog.i(
            "SyviVikView",
            "SyviVikView onFlutterViewAttached, traceId=${traceId} viewId=${viewId}, vapEnable=${vapEnabled}, scaleType=$scaleType"
        )
    }

    override fun onFlutterViewDetached() {
        ALog.i(
            "SyviVikView",
            "SyviVikView onFlutterViewDetached, traceId=${traceId} viewId=${viewId}, vapEnable=${vapEnabled}, scaleType=$scaleType"
        )
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        ALog.i(
            "SyviVikView",
            "SyviVikView onMethodCall, traceId=${traceId} viewId=${viewId}, vapEnable=${vapEnabled}, scaleType=${scaleType}, method=${call.method}"
        )
        // Catching Throwable turns any player failure into error("-1", message, e) instead of
        // letting it propagate.
        try {
            handlePlayerCall(call, result)
        } catch (e: Throwable) {
            ALog.e("SyviVikViewPlugin", "原生播放方法异常 traceId=${traceId} viewId=${viewId} method=${call.method}", e)
            result.error("-1", e.localizedMessage, e)
        }
    }

    override fun onListen(any: Any?, eventSink: EventChannel.EventSink?) {
        ALog.i("SyviVikViewPlugin", "原生事件监听就绪 traceId=${traceId} viewId=${viewId} hasPlayer=${videoPlayer != null} hasSink=${eventSink != null}")
        // The channels exist only after the player is created, so a player is normally present
        // here. The sink is passed on even when it is null.
        videoPlayer?.setListener(PlayerCallback(eventSink, this))
    }

    override fun onCancel(any: Any?) {
        // Events stop until the next onListen installs a new callback.
        videoPlayer?.setListener(null)
    }
}
