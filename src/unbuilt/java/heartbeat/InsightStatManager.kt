/*
 * Collects stat events on a background handler thread, saves each one to an event store, and sends
 * them in batches through StatDispatcher. A message with what 0 queues an event in memory and in
 * the store, then schedules the batch send (what 3), either after 30 s or at once. What 3 takes up
 * to 400 queued events and their store ids and dispatches them. What 1 reloads stored events when
 * the network is up, and what 2 dispatches those. What 5 deletes the given ids and schedules the
 * next send. The companion functions update pendingCount under the manager's lock and post a
 * code/message map to the reporter's listener on the main handler.
 */
package heartbeat

import app.ui.StatDispatcher
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.app.y_2
import com.dalvenix.core.app.BaseApp
import dv.ReportConfig
import dv.StatEvent
import app.handler.DispatchCallback
import fv.ReportConfigBuilder
import fv.ReportService
import h8.SqliteEventStore
import hs.Logger2
import app.state.AppGlobals
import io.sentry.internal.debugmeta.c_2
import jv.DatabaseHolder
import jv.EventStore
import jv.InsightDbHelper
import jv.StoredEvent
import kotlin.jvm.internal.a0_2
import app.network2.NetworkUtil
import mv.BackgroundThreads
import org.json.JSONObject
import app.util.MultiHelper
import pm.MemoryEventStore
import report.plugin.ResultDispatcher
import report.plugin.StatReporter
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * Implements Handler.Callback, so handleMessage runs on the looper of the HandlerThread taken from
 * BackgroundThreads.
 */
class InsightStatManager(@JvmField val config: ReportConfigBuilder) : Handler.Callback {

    /**
     * Starts at 1. reportError increments it and reportSuccess resets it to 1, both while holding
     * the manager's monitor.
     */
    @JvmField
    var pendingCount = 1
    /**
     * Init puts a LinkedList<StatEvent> in field a and an ArrayList<Long> in b_3. handleMessage
     * adds pending events to the first and store row ids to the second, and locks eventQueue
     * around each access.
     */
    @JvmField
    val eventQueue = c_2()
    @JvmField
    val store: EventStore
    @JvmField
    val dispatcher: StatDispatcher
    @JvmField
    val handler: Handler

    companion object {
        @JvmStatic
        fun reportError(manager: InsightStatManager, code: Int, message: String?) {
            synchronized(manager) {
                manager.pendingCount++
            }
            // Returns early only when reporter is null, after pendingCount has already been
            // changed.
            val plugin = AppGlobals.instance.reporter as StatReporter? ?: return
            val result = a0_2(0)
            val paramsMap = HashMap<String, String>()
            result.a = paramsMap
            paramsMap["code"] = code.toString()
            paramsMap["message"] = message.toString()
            BaseApp.gMainHandle.post(ResultDispatcher(plugin.listener, result, 0))
        }

        @JvmStatic
        fun reportSuccess(manager: InsightStatManager, code: Int, message: String?) {
            synchronized(manager) {
                manager.pendingCount = 1
            }
            val plugin = AppGlobals.instance.reporter as StatReporter? ?: return
            val result = a0_2(0)
            val paramsMap = HashMap<String, String>()
            result.a = paramsMap
            paramsMap["code"] = code.toString()
            paramsMap["message"] = message.toString()
            BaseApp.gMainHandle.post(ResultDispatcher(plugin.listener, result, 1))
        }
    }

    init {
        val context = config.context
        // The two collections are created before anything else, because handleMessage casts them
        // without a null check.
        eventQueue.a = LinkedList<StatEvent>()
        eventQueue.b_3 = ArrayList<Long>()
        val fprt = Build.FINGERPRINT.lowercase()
        val isEmulatorX86 = fprt.contains("x86")
        val isEmulatorGoogle = fprt.contains("google")
        // Uses a 16-slot MemoryEventStore only when the lowercased fingerprint contains "x86" or
        // "google" and SDK_INT is 24 or 25. Every other device gets a SqliteEventStore.
        store = if ((isEmulatorX86 || isEmulatorGoogle) && (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25))
            MemoryEventStore(16)
        else {
            val sqliteStore = SqliteEventStore()
            sqliteStore.cachedCount = -1
            val dbHolder = DatabaseHolder.ref
            // The shared DatabaseHolder creates the "insight_sqlite.db" helper (version 2) only
            // once, under its own lock, so several managers reuse it.
            synchronized(dbHolder) {
                if (dbHolder.value == null) {
                    dbHolder.value = InsightDbHelper(context, "insight_sqlite.db", null, 2)
                }
            }
            // 604800000 ms is 7 days, so the cutoff is now minus one week.
            sqliteStore.countSince(System.currentTimeMillis() - 604800000)
            sqliteStore
        }
        dispatcher = StatDispatcher(27, 0.toByte())
        dispatcher.config = config
        // Casts to HandlerThread so that all handler messages run on that thread's looper.
        handler = Handler((BackgroundThreads.ThreadHolder.thread as HandlerThread).looper, this)
        store.deleteBefore(System.currentTimeMillis() - 604800000)  // 7天过期
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        val receiver = y_2(2, this)
        // From API 34, registering a receiver from a context requires an export flag, so the
        // three-argument overload is used there.
        if (Build.VERSION.SDK_INT < 34) {
            context.registerReceiver(receiver, filter)
        } else {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        }
    }

    override fun handleMessage(message: Message): Boolean {
        val what = message.what
        if (what == 0) { // 事件入库后处理
            val event = message.obj as StatEvent
            // arg1 carries the priority. A value of 1 asks for an immediate send.
            val priority = message.arg1
            synchronized(eventQueue) {
                (eventQueue.a as LinkedList<StatEvent>).add(event)
            }
            val eventBean = StoredEvent()
            val params = event.params
            // Writes "key" into the event's own params map, so the stored JSON carries the key
            // along with the params.
            params["key"] = event.key
            eventBean.content = JSONObject(params).toString()
            eventBean.time = System.currentTimeMillis()
            val result = store.insert(eventBean, config.storeKey)
            // Only positive row ids are recorded, so a failed insert leaves the event queued
            // without an id.
            if (result > 0L) {
                synchronized(eventQueue) {
                    (eventQueue.b_3 as ArrayList<Long>).add(result)
                }
            }
            val size = eventQueue.t()
            // Each new event cancels any pending scheduled task (what 1).
            if (handler.hasMessages(1)) {
                handler.removeMessages(1)
            }
            // Example: with eventQueue.t() at 10 and priority 0, a single send is set for 30 s,
            // and later events do not push it back. At 400 or more, or with priority 1, the send
            // is immediate if the network is available; otherwise nothing is scheduled.
            if (size < 400 && priority != 1) {
                // 敏捷埋点，将30s内所有的埋点合并上报
                if (!handler.hasMessages(3)) {
                    handler.sendEmptyMessageDelayed(3, 30000)
                }
            } else if (NetworkUtil.isAvailable) {
                handler.sendEmptyMessage(3)
            }
        } else if (what == 1) { // 某个时间点的定时任务
            if (NetworkUtil.isAvailable) {
                val deadline = System.currentTimeMillis() - 604800000
                // Only when countSince returns more than 0 are the rows from query(storeKey,
                // deadline) posted as what 2.
                val deleteNum = store.countSince(deadline)
                if (deleteNum > 0) {
                    val events = store.query(config.storeKey, deadline)
                    val queryMsg = Message.obtain()
                    queryMsg.what = 2
                    queryMsg.obj = events
                    handler.sendMessage(queryMsg)
                }
            }
        } else if (what == 2) { // 对非敏捷事件进行分组
            // A null or empty list ends handling here.
            val events = message.obj as List<StoredEvent>?
            if (events.isNullOrEmpty()) {
                return true
            }
            val resultReportList = ArrayList<StatEvent>()
            // Entries with empty content, or whose parse gives null or an empty key, are logged
            // and skipped.
            events.forEach {
                val content = it.content
                if (TextUtils.isEmpty(content)) {
                    Logger2.warn("InsightStatManager", "send content string is empty, return!")
                } else {
                    val statEvent = ReportConfig.parse(content)
                    if (statEvent == null || TextUtils.isEmpty(statEvent.key)) {
                        Logger2.warn("InsightStatManager", "bean is null")
                    } else {
                        resultReportList.add(statEvent)
                    }
                }
            }
            if (resultReportList.isEmpty()) {
                Logger2.warn("InsightStatManager", "sendContent is empty")
            }
            // Dispatches even when nothing parsed. MultiHelper receives the original stored list,
            // not the filtered one.
            dispatcher.dispatch(resultReportList, MultiHelper(10, this, events, false))
        } else if (what == 3) { // 对敏捷事件进行分组
            if (NetworkUtil.isAvailable && eventQueue.t() > 0) {
                // Cancels other queued sends, since this pass already drains the queue.
                handler.removeMessages(3)
                val list: List<StatEvent> = synchronized(eventQueue) {
                    val queue = eventQueue.a as LinkedList<StatEvent>
                    val subList = queue.size
                    // Takes at most 400. Example: with 450 queued, the first 400 are copied and
                    // removed, 50 remain, and the ids list is drained by the same rule.
                    val newList = if (subList == 0) {
                        ArrayList<StatEvent>()
                    } else if (subList < 400) {
                        // 未达限定值，直接取出
                        val newCopy = LinkedList<StatEvent>(queue)
                        queue.clear()
                        newCopy
                    } else {
                        val newCopy = ArrayList(queue.subList(0, 400))
                        queue.subList(0, 400).clear()
                        newCopy
                    }
                    newList
                }
                val sortedIds: List<Long> = synchronized(eventQueue) {
                    val ids = eventQueue.b_3 as ArrayList<Long>
                    val subList = ids.size
                    val newList = if (subList == 0) {
                        ArrayList<Long>()
                    } else if (subList < 400) {
                        val newCopy = LinkedList(ids)
                        ids.clear()
                        newCopy
                    } else {
                        val newCopy = ArrayList(ids.subList(0, 400))
                        ids.subList(0, 400).clear()
                        newCopy
                    }
                    newList
                }
                // By this point the ids have already been taken out of eventQueue.
                if (list.isEmpty()) {
                    return true
                }
                val eventList = ArrayList<StatEvent>()
                // Each event goes through JSON and ReportConfig.parse again, with "key" re-added
                // first.
                list.forEach {
                    val params = it.params
                    params["key"] = it.key
                    val content = JSONObject(params).toString()
                    if (TextUtils.isEmpty(content)) {
                        Logger2.warn("InsightStatManager", "send content string is empty, return!")
                    } else {
                        val statEvent = ReportConfig.parse(content)
                        if (statEvent == null || TextUtils.isEmpty(statEvent.key)) {
                            Logger2.warn("InsightStatManager", "bean is null")
                        } else {
                            eventList.add(statEvent)
                        }
                    }
                }
                if (eventList.isEmpty()) {
                    Logger2.warn("InsightStatManager", "sendContent is empty")
                }
                // DispatchCallback receives both the parsed events and the drained store ids.
                dispatcher.dispatch(eventList, DispatchCallback(16, this, eventList, sortedIds, false))
            }
        } else if (what == 4) {
            ReportService.instance.refresh()
        } else if (what == 5) { // 移除入库事件后，重新安排上报
            // obj must be a List<Long> of store row ids, and each one is deleted.
            for (id in message.obj as List<Long>) {
                store.delete(id)
            }
            // With network and queued events, a send is set for 30 s unless one is already
            // pending. Otherwise the stored-event task (what 1) is set for 5 s unless one is
            // already pending.
            if (NetworkUtil.isAvailable && eventQueue.t() > 0) {
                if (!handler.hasMessages(3)) {
                    handler.sendEmptyMessageDelayed(3, 30000)
                }
            } else if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 5000L)
            }
        }
        // Returns true for every what value, unknown ones included.
        return true
    }
}
