/*
 * Connects the Mars networking library to the app. This class answers Mars's app, transport and
 * signal-detect callbacks, and its companion holds the process-wide state those callbacks share. A
 * request goes from taskQueue through TaskSender, which checks canStartTask, records the
 * HttpFunction in pendingTasks under its Mars task ID and starts the task. Mars then pulls the
 * request bytes through req2Buf and hands back the reply through buf2Resp, and onTaskEnd removes
 * the entry and completes or fails it. onPush decodes and fans out pushes, reportConnectInfo keeps
 * longLinkConnected current, and initMars and destroyMars flip initialized so that they alternate.
 */
package app.scheduler

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.k_2
import app.actions.ActionListener
import app.dispatch.TaskDispatcher
import app.http.TaskException
import app.http2.HttpConfig
import app.http2.HttpFunction
import app.billing.CommandMessage
import app.features.FeatureMarker
import com.dalvenix.core.log.L as Logger2
import app.network2.NetworkUtil
import app.threading.MainThreadDispatcher
import longlink.LongLinkManager.PushListener
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.app.BaseApp
import com.tencent.mars.Mars
import com.tencent.mars.app.AppLogic
import com.tencent.mars.sdt.SdtLogic
import com.tencent.mars.stn.StnLogic
import java.io.ByteArrayOutputStream
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class MarsClient : AppLogic.ICallBack,StnLogic.ICallBack, SdtLogic.ICallBack {


    companion object {
        /**
         * One random account ID is drawn per class load, seeded with the current time in seconds,
         * and getAccountInfo returns it for every init/destroy cycle.
         */
        val accountInfo = AppLogic.AccountInfo(
            Random(System.currentTimeMillis() / 1000).nextInt(),
            "anonymous"
        )

        /**
         * Manufacturer and model are joined by a hyphen, and the system type is built from the API
         * level, e.g. "android-34" for SDK 34.
         */
        val deviceInfo = AppLogic.DeviceInfo(
            "${Build.MANUFACTURER}-${Build.MODEL}",
            "android-${Build.VERSION.SDK_INT}"
        )

        /**
         * TaskSender drains this queue with a blocking take. Both initMars and destroyMars clear
         * it, which drops unsent requests without calling their callbacks.
         */
        val taskQueue = LinkedBlockingQueue<HttpFunction>()

        /**
         * Holds in-flight requests keyed by Mars task ID. TaskSender writes an entry before
         * StnLogic.startTask, req2Buf and buf2Resp read it, and onTaskEnd removes it. Init and
         * destroy clear the map, so later callbacks for older IDs find no entry.
         */
        val pendingTasks = ConcurrentHashMap<Int, HttpFunction>()

        /**
         * reportConnectInfo passes each observer the raw long-link status. The copy-on-write list
         * lets that iteration run while observers are being added or removed.
         */
        val connectListeners = CopyOnWriteArrayList<ConnectStatusObserver>()

        val pushListeners = CopyOnWriteArrayList<PushListener>()

        /**
         * Handlers are keyed by the cmdId inside the decoded CommandMessage, not by the outer Mars
         * cmd ID that onPush receives.
         */
        val pushHandlers = ConcurrentHashMap<Int, MutableList<PushListener2>>()

        /**
         * The Handler is bound to the main looper; initMars uses it to run its startup task on the
         * main thread.
         */
        val mainHandler = ActionListener(10).apply {
            handler = Handler(Looper.getMainLooper(), null)
        }


        /**
         * destroyMars passes this shared callback object to initMars when it restarts Mars.
         */
        val instance = MarsClient()


        /**
         * destroyMars calls shutdownNow on this executor if one has been assigned.
         */
        var executor: ThreadPoolExecutor? = null

        /**
         * isLogoned and makesureAuthed both report this flag to Mars. initMars and destroyMars
         * reset it to false.
         */
        @Volatile
        var authed = false

        /**
         * reportConnectInfo sets this true only when the long-link status is 4, and init and
         * destroy reset it to false. canStartTask refuses every request while it is false.
         */
        @Volatile
        var longLinkConnected = false

        /**
         * compareAndSet on this flag makes initMars and destroyMars alternate, and TaskSender
         * keeps looping only while it is true.
         */
        val initialized = AtomicBoolean(false)

        /**
         * Tears Mars down at most once per initialization, because compareAndSet(true, false)
         * turns repeat calls into no-ops. Flags, pending tasks and the queue are reset first.
         */
        @JvmStatic
        fun destroyMars(marsParams: FeatureMarker?) {
            if (initialized.compareAndSet(true, false)) {
                Logger2.debug("MarsClient", "destroyMars invoke")
                authed = false
                longLinkConnected = false
                pendingTasks.clear()
                taskQueue.clear()
                // The executor shutdown and Mars.onDestroy run directly only off the main thread.
                // On the main thread, the teardown is instead posted through MainThreadDispatcher
                // together with marsParams.
                if (Looper.myLooper() !== Looper.getMainLooper()) {
                    try {
                        Logger2.debug("MarsClient", "Mars destroy start")
                        executor?.shutdownNow()
                        StnLogic.clearTask()
                        Mars.onDestroy()
                        Logger2.debug("MarsClient", "Mars destroy end")
                        // By this point initialized is already false, so the initMars
                        // compareAndSet succeeds, and a non-null marsParams turns the destroy into
                        // a restart.
                        if (null != marsParams) {
                            initMars(instance, BaseApp.getContext())
                        }
                    } catch (e: java.lang.Exception) {
                        Logger2.error(4, "MarsClient", "Mars destroy error", e)
                    }
                } else {
                    MainThreadDispatcher.getInstance()
                        .post(TaskDispatcher(22, marsParams))
                }
            }
        }

        /**
         * Starts a Mars cycle only if one isn't running; a second call before destroyMars just
         * logs a warning. After the state is reset, the task built from context runs on the main
         * looper, directly when already on it and posted otherwise.
         */
        fun initMars(
            client: MarsClient, context: Context
        ) {
            if (initialized.compareAndSet(false, true)) {
                Logger2.debug("MarsClient", "initMars invoke")
                authed = false
                longLinkConnected = false
                pendingTasks.clear()
                taskQueue.clear()
                // The cast holds because the companion initializer assigned a main-looper Handler
                // to mainHandler.handler.
                val mainLooper = mainHandler.handler as Handler
                val task = k_2(context,1)
                if (Looper.myLooper() === mainLooper.looper) {
                    task.run()
                } else {
                    mainLooper.post(task)
                }
            } else {
                Logger2.warning("MarsClient", "initMars already")
            }
        }

        /**
         * Asks Mars to reconnect the long link, but skips when Mars is uninitialized, the link is
         * already connected, or the last attempt was under 1500 ms ago. Example: with the last
         * attempt at elapsedRealtime 10000, a call at 11200 gives interval 1200 and is skipped,
         * while a call at 11600 proceeds.
         */
        fun makeSureLongLinkConnected(reason: String) {
            if (!initialized.get()) {
                Logger2.debug(
                    "MarsClient",
                    "makeSureLongLinkConnected skipped, Mars has not initialized, reason=$reason"
                )
                return
            }
            if (longLinkConnected) {
                Logger2.debug(
                    "MarsClient",
                    "makeSureLongLinkConnected skipped, longlink already connected, reason=$reason"
                )
                return
            }
            val now = SystemClock.elapsedRealtime()
            // A value of 0 means no throttle window is open. It starts at 0, and reportConnectInfo
            // resets it to 0 once the link is connected.
            var lastTime = lastConnectTime.get()
            // Reconnect attempts are throttled to one per 1500 ms
            if (lastTime != 0L) {
                val interval = now - lastTime
                if (interval < 1500) {
                    Logger2.debug(
                        "MarsClient",
                        "makeSureLongLinkConnected skipped, throttled, reason=$reason, interval=$interval"
                    )
                    return
                }
            }
            // Only a caller whose compareAndSet moves the timestamp from the value it read goes
            // on. Two threads racing past the throttle check therefore trigger one reconnect, not
            // two.
            if (!lastConnectTime.compareAndSet(lastTime, now)) {
                Logger2.debug(
                    "MarsClient",
                    "makeSureLongLinkConnected skipped, concurrent update, reason=$reason"
                )
                return
            }
            Logger2.debug(
                "MarsClient",
                "makeSureLongLinkConnected start, reason=" + reason + ", thread=" + Thread.currentThread().name
            )
            StnLogic.makesureLongLinkConnected()
            Logger2.debug("MarsClient", "makeSureLongLinkConnected end, reason=$reason")
        }

        /**
         * Holds the elapsedRealtime in ms of the last reconnect request, or 0 when none is being
         * throttled.
         */
        val lastConnectTime = AtomicLong(0)

        /**
         * Lets a dequeued request go out only when the network is available, Mars is initialized
         * and the long link is connected. Otherwise the request's callback gets a TaskException
         * with -9001, -9004 or -9005 respectively. Every refusing path returns false, including a
         * null callback or an onError that throws.
         */
        fun canStartTask(par: HttpFunction): Boolean {
            if (!NetworkUtil.available) {
                Logger2.info(
                    "MarsClient",
                    "mars-startTask stopped, network is unavailable, httpFunction=$par"
                )
                try {
                    var callback = par.callback
                    if (null != callback) {
                        callback.onError(
                            TaskException(
                                -9001,
                                par.getFuncName() + " startTask stopped, network is unavailable"
                            ), null
                        )
                        return false
                    }
                } catch (e: java.lang.Exception) {
                    Logger2.error(
                        4,
                        "MarsClient",
                        "1-mars-startTask onCallError error, httpFunction=$par",
                        e
                    )
                    return false
                }
            } else if (!initialized.get()) {
                Logger2.info(
                    "MarsClient",
                    "startTask stopped, Mars has not initialized, httpFunction=$par"
                )
                try {
                    var callback = par.callback
                    if (null != callback) {
                        callback.onError(
                            TaskException(
                                -9004,
                                par.getFuncName() + " startTask stopped, Mars has not initialized"
                            ), null
                        )
                        return false
                    }
                } catch (e: java.lang.Exception) {
                    Logger2.error(
                        4,
                        "MarsClient",
                        "2-mars-startTask onCallError error, httpFunction=$par",
                        e
                    )
                    return false
                }
            } else if (longLinkConnected) {
                return true
            } else {
                Logger2.info(
                    "MarsClient",
                    "startTask stopped, Mars is disconnected now, httpFunction=$par"
                )
                // The reconnect request is issued before the error callback runs, so it still
                // happens even if onError throws.
                makeSureLongLinkConnected("startTask stopped: disconnected")
                try {
                    var callback = par.callback
                    if (null != callback) {
                        callback.onError(
                            TaskException(
                                -9005,
                                par.getFuncName() + " startTask stopped, Mars is disconnected now"
                            ), null
                        )
                        return false
                    }
                } catch (e: java.lang.Exception) {
                    Logger2.error(
                        4,
                        "MarsClient",
                        "3-mars-startTask onCallError error, httpFunction=$par",
                        e
                    )
                    return false
                }
            }
            return false
        }
    }

    /**
     * Mars calls this for a task's request body, and the stored requestBytes are written into
     * reqBuffer. It returns false when taskID has no pending entry, e.g. after init or destroy
     * cleared the map, or when the write throws.
     */
    override fun req2Buf(
        taskID: Int,
        userContext: Any?,
        reqBuffer: ByteArrayOutputStream?,
        errCode: IntArray?,
        channelSelect: Int,
        host: String
    ): Boolean {
        Logger2.debug(
            "MarsClient",
            "req2Buf, taskID=" + taskID + ", httpFunction=" + pendingTasks[taskID]
        )
        return try {
            var task = pendingTasks[taskID]
            if (null != task) {
                // A null reqBuffer skips the write, yet the method still returns true.
                reqBuffer?.write((task.requestBytes)!!)
                return true
            }
            return false
        } catch (e: Exception) {
            Logger2.error(4, "MarsClient", "req2Buf error", e)
            false
        }
    }

    /**
     * Stores the raw response on the pending HttpFunction for onTaskEnd to deliver, without
     * parsing it. The result is always RESP_FAIL_HANDLE_NORMAL, and a null buffer leaves
     * pendingBytes unchanged.
     */
    override fun buf2Resp(
        taskID: Int,
        userContext: Any?,
        inBuffer: ByteArray?,
        errCode: IntArray?,
        channelSelect: Int
    ): Int {
        Logger2.debug(
            "MarsClient",
            "buf2Resp, taskID=" + taskID + ", httpFunction=" + pendingTasks[taskID]
        )
        if (null != inBuffer) {
            val task = pendingTasks[taskID]
            if (task != null) {
                (task).pendingBytes = inBuffer
            }
        }
        return StnLogic.RESP_FAIL_HANDLE_NORMAL
    }

    /**
     * Removing the entry from pendingTasks means each task is finished at most once; a repeated or
     * unknown taskID does nothing. When errType and errCode are both 0, the stored pendingBytes
     * and a host map go to the function's onTaskEnd. Any other result reaches the callback as a
     * TaskException. Mars always gets TASK_END_SUCCESS back.
     */
    override fun onTaskEnd(
        taskID: Int, userContext: Any?, errType: Int, errCode: Int, profile: StnLogic.CgiProfile
    ): Int {
        val task = pendingTasks.remove(taskID)
        if (null != task) {
            // Every task reports HttpConfig.shortHost as its host, on success and on error alike.
            val extend = mapOf(Pair("host", HttpConfig.shortHost))
            if (errType == 0 && errCode == 0) {
                (task).onTaskEnd(
                    (task).pendingBytes, extend
                )
            } else {
                Logger2.info(
                    "MarsClient",
                    "onTaskEnd failed, taskID=" + taskID + ", httpFunction=" + task + ", errType=" + errType + ", errCode=" + errCode
                )
                // Non-negative error codes are reported as -1
                var localErrCode = errCode
                // For example, errCode 0 with a nonzero errType, or errCode 500, becomes -1, while
                // -16 stays -16, so callbacks always receive a negative code.
                if (errCode >= 0) {
                    localErrCode = -1
                }
                try {
                    var callback = task.callback
                    if (null != callback) {
                        callback.onError(
                            TaskException(
                                localErrCode,
                                task.getFuncName() + " onTaskEnd failed, errType=" + errType + ", errCode=" + localErrCode
                            ), extend
                        )
                    }
                } catch (e: Exception) {
                    Logger2.error(
                        4, "MarsClient", "onTaskEnd onCallError error, httpFunction=$task", e
                    )
                }
                // Because && binds tighter than ||, this means errType 4, or errType 9 together
                // with errCode -16. Either case requests a reconnect after the callback has run.
                if (errType == 4 || errType == 9 && errCode == -16) {
                    makeSureLongLinkConnected("onTaskEnd failed, errType=$errType, errCode=$errCode")
                }
            }
        }
        return StnLogic.TASK_END_SUCCESS
    }

    /**
     * The long link is given no identify buffer, and ECHECK_NEVER is returned unconditionally.
     */
    override fun getLongLinkIdentifyCheckBuffer(
        identifyReqBuf: ByteArrayOutputStream?, hash: ByteArrayOutputStream?, cmdID: IntArray?
    ): Int {
        return StnLogic.ECHECK_NEVER
    }

    override fun onLongLinkIdentifyResp(
        buffer: ByteArray?, hash: ByteArray?
    ): Boolean {
        return false
    }

    override fun requestDoSync() {
    }

    /**
     * Gives Mars the path of the app's files directory, or an empty string if getting it throws.
     */
    override fun getAppFilePath(): String {
        try {
            val dir = BaseApp.getContext().getFilesDir()
            if (!dir.exists()) {
                dir.createNewFile()
            }
            return dir.toString()
        } catch (e: java.lang.Exception) {
            Logger2.error(4, "MarsClient", "getAppFilePath error", e)
        }
        return ""
    }

    override fun getAccountInfo(): AppLogic.AccountInfo {
        return accountInfo
    }

    override fun getDeviceType(): AppLogic.DeviceInfo {
        return deviceInfo
    }

    override fun getClientVersion(): Int {
        return 0
    }

    /**
     * Decodes data as a CommandMessage and delivers it in two passes. Each PushListener gets the
     * outer Mars cmdId, the raw bytes and the decoded fields. Then handlers registered under the
     * decoded cmdId get the decoded fields. Null data is ignored, and any exception is logged and
     * skips the remaining deliveries.
     */
    override fun onPush(
        cmdId: Int, channelSelect: Int, data: ByteArray?
    ) {
        try {
            if (data != null) {
                val serverPush = CommandMessage()
                MessageNano.mergeFrom(serverPush, data)
                Logger2.debug(
                    "MarsClient",
                    "onPush cmdid=" + cmdId + ", serverPush.cmdId=" + serverPush.cmdId + ", serverPush.opt=" + serverPush.opt
                )
                // Listeners (the aircraft plugin) post to Dart on their own handler, while the
                // pushHandlers below run synchronously on the callback thread.
                for (listener in pushListeners) {
                    listener.onPush(
                            cmdId,
                            data,
                            serverPush.cmdId,
                            serverPush.body,
                            serverPush.opt
                    )
                }
                // When no handler list is registered for the decoded cmdId, this pass does
                // nothing.
                pushHandlers[serverPush.cmdId]?.forEach { handler ->
                    handler.onPush(cmdId, serverPush.cmdId, serverPush.body, serverPush.opt)
                }
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                4, "MarsClient", "onPush cmdid=$cmdId, error", e
            )
        }
    }

    override fun trafficData(send: Int, recv: Int) {
    }

    override fun onNewDns(host: String?): Array<String> {
        return arrayOf()
    }

    /**
     * Only longLinkStatus 4 counts as connected. Reaching it clears lastConnectTime, so after a
     * later disconnect the next reconnect isn't held back by the 1500 ms throttle. Every observer
     * receives the raw status, whether or not the link is connected.
     */
    override fun reportConnectInfo(status: Int, longLinkStatus: Int) {
        Logger2.debug(
            "MarsClient", "reportConnectInfo status=$status, longlinkstatus=$longLinkStatus"
        )
        longLinkConnected = longLinkStatus == 4
        if (longLinkConnected) {
            lastConnectTime.set(0L)
        }
        for (listener in connectListeners) {
            listener.onConnectStatus(longLinkStatus)
        }
    }

    override fun reportTaskProfile(taskProfile: String?) {
    }

    override fun reportSignalDetectResults(pResults: String?) {
    }

    override fun requestNetCheckShortLinkHosts(): Array<String> {
        return arrayOf()
    }

    /**
     * Both auth queries return the authed flag, which initMars and destroyMars set to false.
     */
    override fun isLogoned(): Boolean {
        return authed
    }

    override fun makesureAuthed(host: String?): Boolean {
        return authed
    }


}
