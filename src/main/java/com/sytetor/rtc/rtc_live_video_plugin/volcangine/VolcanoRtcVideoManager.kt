/*
 * Holds a single RTCVideo engine and puts off destroying it. hopeDestroyRTCVideo starts a
 * countdown coroutine on the main dispatcher, 10 000 ms by default, that calls destroyRTCVideo
 * when it ends. Starting a new countdown, calling getRTCVideo or destroying the engine cancels any
 * pending countdown, so fetching the engine keeps it alive. Destruction runs on the IO dispatcher
 * and then reports the time and state to the RtcEventHandler on the main thread. The handler must
 * be set before these calls for any callback to be delivered.
 */
package com.sytetor.rtc.rtc_live_video_plugin.volcangine

import android.content.Context
import com.sytetor.rtc.rtc_live_video_plugin.base.RtcEventHandler
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.data.LocalLogLevel
import com.ss.bytertc.engine.data.RTCLogConfig
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.dalvenix.core.log.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import t.a0

class VolcanoRtcVideoManager private constructor() {
    private val TAG = "VolcanoRtcVideoManager"

    companion object {
        val instance: VolcanoRtcVideoManager by lazy { VolcanoRtcVideoManager() }
    }

    private var rtcVideo: RTCVideo? = null
    private var job: Job? = null
    private var destroyTime = 0L
    private var rtcHandler: RtcEventHandler? = null

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }

    private fun log(msg:String) {
        L.info(TAG, msg)
    }

    private fun startTimer(delayMillis: Long) {
        // Cancelling first keeps at most one countdown running, but it also fires
        // onCancelDestruction(true) just before the new countdown is announced.
        stopTimer()
        job = CoroutineScope(Dispatchers.Main).launch {
            log("destroyRTCVideo--->延迟销毁时间：${getCurrentTimestamp()} $delayMillis")
            rtcHandler?.onDestructionCountDown(delayMillis.toInt())

            delay(delayMillis)
            // This cancels the job it runs in through stopTimer, but the teardown still happens
            // because it is launched in a separate IO scope.
            destroyRTCVideo()
        }

    }

    private fun stopTimer() {
        job?.cancel()
        job = null
        rtcHandler?.onCancelDestruction(true)
    }

    fun createRTCVideo(context: Context, appId: String, handler: VolcangineVideoEventHandler) {
        setRTCVideoConfig()
        // The log configuration is applied before the engine is created; if the engine is null,
        // its hash code is reported as "0".
        rtcVideo = RTCVideo.createRTCVideo(context, appId, handler, null, null)
        rtcHandler?.onCurrentEngineCode(rtcVideo.hashCode().toString())
        rtcHandler?.onIsDestruction(false)
        rtcHandler?.onDestructionTime(0)
    }

    fun destroyRTCVideo() {
        stopTimer()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RTCVideo.destroyRTCVideo()
                // These steps are skipped if destroyRTCVideo throws, so the stored engine and the
                // time stay unchanged and no callbacks fire.
                rtcVideo = null
                destroyTime = getCurrentTimestamp()
                withContext(Dispatchers.Main) {
                    rtcHandler?.onDestructionTime(destroyTime)
                    rtcHandler?.onIsDestruction(true)
                }
                log("destroyRTCVideo--->销毁引擎：$destroyTime")
            }catch (e:Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Returns 0 until the first successful destruction.
     */
    fun getDestroyTimestamp(): Long {
        return destroyTime
    }

    fun getRTCVideo(): RTCVideo? {
        if (job != null) {
            stopTimer()
        }
        return rtcVideo
    }

    fun hopeDestroyRTCVideo(delayMillis: Long?) {
        // A null argument uses a 10 000 ms countdown.
        val delayTime = delayMillis ?: 10_000L
        startTimer(delayTime)
    }

    fun setRTCVideoConfig() {
        RTCVideo.setLogConfig(
            RTCLogConfig(
                LocalLogLevel.INFO, a0.f(), 30, "logPrefix"
            )
        )
    }

    fun setRtcEventHandler(rtcHandler: RtcEventHandler?) {
        this.rtcHandler = rtcHandler
    }

    fun setRtcVideoEventHandler(engineEventHandler: IRTCVideoEventHandler) {
        // Does nothing when no engine exists.
        rtcVideo?.setRtcVideoEventHandler(engineEventHandler)
    }
}
