/*
 * Runs one of many small jobs from a single Runnable: the integer type picks a branch in run, and
 * target is cast to the object that branch expects. Most branches forward to one method on the
 * target. Others step a progress view and repost themselves, read a table-invalidation log under a
 * read lock, update shared network state under a lock, send one queued item per run, or run a
 * scheduler's pending list. Each branch casts target without checking, so a type paired with the
 * wrong target throws ClassCastException.
 */
package app.task3

import action.PendingAction
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.alrodor.identity.face.ui.widget.EllipseHoleView
import com.alrodor.identity.face.ui.widget.RoundProgressBar
import com.alrodor.identity.ocr.IdentityScanView
import com.alrodor.identity.ocr.ui.BaseIDCardResultActivity
import com.alrodor.identity.ocr.ui.CardScanActivity
import com.alrodor.identity.ocr.ui.IDCardResultProActivity
import app.ocr.ScanButtonClickListener
import com.alrodor.identity.platform.log.RecordLevel
import com.alrodor.identity.platform.log.RecordService
import com.meizu.cloud.pushinternal.DebugLogger
import com.tencent.mars.BaseEvent
import com.xiaomi.mipush.sdk.NotificationClickedActivity
import com.xiaomi.push.bi_2
import com.xiaomi.push.bj_2
import com.xiaomi.push.gf_2
import com.xiaomi.push.gj_2
import com.xiaomi.push.he_2
import com.xiaomi.push.service.az_2
import executor.ExecutorTask
import app.task3.c0_2
import java.util.Arrays
import java.util.concurrent.ScheduledFuture
import com.dalvenix.core.log.L as Logger2
import app.network2.NetworkState
import app.network2.NetworkUtil
import org.json.JSONObject
import scheduling.Scheduler
import service.BaseRoomService
import state.RequestState
import app.push.task.FirstSyncTask
import app.push.task.SecondSyncTask
import tech.sud.logger.LogUtils

/**
 * type and target are fixed at construction, so one instance always does the same job and can be
 * posted again as itself, as types 7 and 8 do.
 */
class DispatchRunnable(@JvmField val type: Int, @JvmField val target: Any?) : Runnable {

   /**
    * Collects the first column of every log row flagged as invalidated, as a table id; only branch
    * 10 calls it, inside its lock and, when database.f is set, inside b/l. The cursor is closed in
    * finally so a failing read does not leak it. f.q() on the tracker is called only when at least
    * one id was found, so an empty result leaves that state untouched.
    */
   fun collectInvalidatedTableIds(): HashSet<Int> {
      val ids = HashSet<Int>()
      val cursor: Cursor = (target as j7.d_2).c.g(cy.b("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"))
      try {
         while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0))
         }
      } finally {
         cursor.close()
      }

      if (!ids.isEmpty()) {
         (target as j7.d_2).f.q()
      }

      return ids
   }

   override fun run() {
      // Any type outside 0 to 28, including negative values, falls through to the else branch.
      when (this.type) {
         // Passes a ConnectionResult with status code 4 and no resolution or message to the
         // target's h member.
         0 -> {
            (this.target as c0_2).h.n(ConnectionResult(4, null, null))
            return
         }
         // These five types share one cast and one call, and the type value is not passed on, so
         // all five behave the same.
         1,
         2,
         4,
         5,
         6 -> (this.target as io.sentry.android.replay.capture.b).invoke()
         3 -> (this.target as androidx.fragment.app.k_2).invoke()
         // Advances progress by one per run, capped at max, and reposts this same runnable on y
         // until max is reached, so a single post runs the whole animation. The delay is x / max
         // per step; with x = 1000 and max = 100, starting at 0 gives 100 steps of 10 ms, about x
         // ms in all.
         7 -> {
            val view = this.target as EllipseHoleView
            var progress = view.progress + 1
            if (progress >= view.max) {
               progress = view.max
            }

            view.progress = progress
            if (progress < view.max) {
               view.y.postDelayed(this, (view.x / view.max).toLong())
            }
         }
         // Same stepping as type 7, on a RoundProgressBar that posts through t and spreads u over
         // max steps.
         8 -> {
            val bar = this.target as RoundProgressBar
            var progress = bar.progress + 1
            if (progress >= bar.max) {
               progress = bar.max
            }

            bar.progress = progress
            if (progress < bar.max) {
               bar.t.postDelayed(this, (bar.u / bar.max).toLong())
            }
         }
         9 -> (this.target as PendingAction).execute()
         10 -> {
            // Collects the invalidated table ids while holding the database's close lock.
            val tracker = this.target as j7.d_2
            // The lock is released in finally, which also covers the three early returns below.
            val lock = tracker.c.h.readLock()
            var ids: HashSet<Int>? = null
            try {
               lock.lock()
               if (!tracker.a()) {
                  return
               }
               // compareAndSet clears the pending flag atomically, so when several runs race for
               // one change only one of them scans; if the flag was already false nothing is read.
               if (!tracker.d.compareAndSet(true, false)) {
                  return
               }
               // No scan while the connection is inside a transaction; the flag has already been
               // cleared, so this run does nothing further.
               if ((tracker.c.c.B().b as SQLiteDatabase).inTransaction()) {
                  return
               }

               val database = tracker.c
               // When f is set, the read is wrapped in b(), p() and l(); l() sits in finally so it
               // runs even when collection throws, in which case p() is skipped.
               if (!database.f) {
                  ids = collectInvalidatedTableIds()
               } else {
                  val db = database.c.B()
                  db.b()
                  try {
                     ids = collectInvalidatedTableIds()
                     db.p()
                  } finally {
                     db.l()
                  }
               }
            } catch (e: IllegalStateException) {
               Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            } catch (e: SQLiteException) {
               Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            } finally {
               lock.unlock()
            }

            // Observer handling runs after the read lock is released and under the monitor of the
            // observer map h.
            if (ids != null && !ids.isEmpty()) {
               synchronized (tracker.h) {
                  val iterator = tracker.h.iterator() as t1.b
                  if (iterator.hasNext()) {
                     // Observers are not notified; a registered observer raises a NullPointerException.
                     (iterator.next() as Map.Entry<*, *>).value as j7.c_2
                     throw NullPointerException()
                  }
               }
            }

            return
         }
         11 -> {
            val state = this.target as RequestState
            // Marks the request as triggered and counts how many times this branch has run for it.
            state.triggered = true
            state.triggerCount++
         }
         12 -> {
            val record = this.target as k4.f
            // Removes from record.f.e the entry keyed by the binder of record.d.
            record.f.e.remove((record.d as k4.s_2).a.binder)
         }
         13 -> {
            // Under NetworkUtil.lock, pendingTask is always cleared; the change event fires and
            // currentState is replaced only when available is false and the target state differs
            // from the current one.
            synchronized (NetworkUtil.lock) {
               NetworkUtil.pendingTask = null
               if (!NetworkUtil.available && !NetworkUtil.isSameState(NetworkUtil.currentState, this.target as NetworkState)) {
                  BaseEvent.onNetworkChangeEvent()
                  NetworkUtil.currentState = this.target as NetworkState
               }
            }
         }
         14 -> (this.target as FirstSyncTask).scheduler.handleFirstTask()
         15 -> (this.target as SecondSyncTask).scheduler.handleSecondTask()
         16 -> (this.target as bi_2).run()
         17 -> (this.target as bj_2).run()
         18 -> {
            val game = (this.target as lu.b0_2).c as l.a_2
            LogUtils.file(
               "ProxySudFSTAPPImpl",
               "\u6e38\u620f\u7a97\u53e3\u88ab\u79fb\u9664\u4e4b\u540e\u53c8\u91cd\u65b0\u6dfb\u52a0\u4e86\u6267\u884c\uff1aexeGameViewAttachedToWindowReload"
            )
            val loaded = game.k
            val loader = game.v
            // The reload work runs only when game.k is false and m_4 is a v.c_2; otherwise the log
            // line is the only effect.
            if (!loaded) {
               val gameView = game.m_4 as? v.c_2
               if (gameView != null) {
                  val params = JSONObject()
                  try {
                     // If put throws, the trace is printed and params is passed on without the
                     // key.
                     params.put("onGameViewAttachedToWindowReload", 1)
                  } catch (e: Exception) {
                     e.printStackTrace()
                  }

                  val reporter = game.p
                  // Without a reporter the params go to the loader with "checkoutGamePackage" and
                  // 80; with one, they go to reporter.q with 3.
                  if (reporter == null) {
                     loader.c(params, "checkoutGamePackage", 80)
                  } else {
                     reporter.q(3, params)
                  }

                  if (loader.a != null && loader.b_3 != null) {
                     loader.e(true)
                     if (loader.a != null) {
                        val entries = loader.b_3
                        if (entries != null) {
                           // Sums entries above priority 80, and priority-80 entries once the total is positive.
                           val size = entries.size
                           var total = 0L
                           // Order matters: for priorities [90, 80, 70, 80] with d values [5, 3,
                           // 4, 2], 90 adds 5, the first 80 adds 3 because total is 5, 70 is
                           // skipped and the last 80 adds 2, giving 10. An 80 placed before any
                           // higher priority adds nothing, because total is still 0.
                           for (index in 0 until size) {
                              val entry = entries[index] as p0.a_2
                              val priority = entry.b
                              if (priority > 80) {
                                 total += entry.d
                              } else if (priority == 80 && total > 0L) {
                                 total += entry.d
                              }
                           }
                           loader.a.u = total
                        }
                     }
                  }

                  // Runs whenever the view exists, whether or not the loader data above was
                  // present.
                  gameView.c(game.w, game.x)
               }
            }
         }
         // The task body is empty; only the target's type is checked.
         19 -> this.target as BaseRoomService
         20 -> {
            val uploader = this.target as aq.f
            // Each run sends at most one queued item: the head of c is removed and az_2.a splits
            // it, with 30720 as its last argument, into messages that are each sent through the
            // client. When c is empty, the future in d is cancelled without interrupting and set
            // to null.
            if ((uploader.c as ArrayList<*>).size != 0) {
               val item = (uploader.c as ArrayList<*>).removeAt(0) as gj_2
               val items = arrayOf(item)
               val client = uploader.f as lu.l_2
               val packageName = (client.a as Context).packageName
               val appId = (lu.o_2.d(client.a as Context).b_3 as lu.n).a

               for (message in az_2.a(Arrays.asList(*items), packageName, appId, 30720)) {
                  iu.b.n("MiTinyDataClient Send item by PushServiceClient.sendMessage(XmActionNotification)." + item.d_4())
                  lu.i0_2.b(client.a as Context).g(message as he_2, gf_2.Notification, true, null)
               }
            } else {
               val future = uploader.d as ScheduledFuture<*>?
               if (future != null) {
                  future.cancel(false)
                  uploader.d = null
               }
            }
         }
         21 -> {
            iu.b.r("clicked activity finish by timeout.")
            (this.target as NotificationClickedActivity).finish()
         }
         22 -> {
            val task = this.target as ExecutorTask

            // Any Exception from the task is logged at level 4 with its name and not rethrown; an
            // Error still propagates.
            try {
               task.run()
            } catch (e: Exception) {
               Logger2.log(4, "ExecutorCenter", "Executor(" + task.taskName() + ") Exception", e)
            }
         }
         // 8 is View.GONE.
         23 -> (this.target as BaseIDCardResultActivity).f_3.visibility = 8
         24 -> {
            val activity = (this.target as ScanButtonClickListener).activity
            // Album mode is set and entry recorded before the launch is tried, so both happen even
            // if launching throws; a thrown exception is recorded, not rethrown.
            activity.setAlbumMode(true)
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "enterPickImage", "status", "success")

            try {
               val launcher = activity.E
               val request = l1.j_2()
               request.a = m1.c_2.a
               request.a = m1.d_2.a
               launcher.a(request)
            } catch (e: Exception) {
               RecordService.getInstance().recordException(e)
            }

            // The unsupported-picker event is recorded whenever c7.q_2.f() is false, whether or
            // not the launch succeeded.
            if (!c7.q_2.f()) {
               RecordService.getInstance()
                  .recordEvent(
                     RecordLevel.LOG_INFO, "enterPickImage", "status", "error", "pickVisualMedia", "not support for the photo picker"
                  )
            }
         }
         25 -> {
            val scanView: IdentityScanView? = (this.target as CardScanActivity).d
            // Acts only when both the scan view and its animator exist: update listeners are
            // removed, then the animator is cancelled, then c() is called on the view.
            if (scanView != null) {
               val animator: ValueAnimator? = scanView.a
               if (animator != null) {
                  animator.removeAllUpdateListeners()
                  scanView.a.cancel()
                  scanView.c()
               }
            }
         }
         // 8 is View.GONE.
         26 -> (this.target as IDCardResultProActivity).e.visibility = 8
         27 -> {
            DebugLogger.d("AdNotification", "ad priority valid time out")
            (this.target as q4.m_2).b()
         }
         28 -> {
            val scheduler = this.target as Scheduler
            // ready is set before the list is run; every pending runnable then runs on this thread
            // in list order and the list is cleared. A runnable that adds to pending while the
            // loop runs makes the ArrayList iterator throw ConcurrentModificationException.
            scheduler.ready = true
            for (runnable in scheduler.pending as ArrayList<*>) {
               (runnable as Runnable).run()
            }

            scheduler.pending.clear()
         }
         else -> {
            val oaidCount = ny.a_2.l + ny.a_2.m + ny.a_2.r
            val u = ny.a_2.u
            // A row is written only when the summed static counters are positive; with only l = 2
            // the sum is 2, so the oaid, vaid and aaid strings built by ny.a_2.b go out as one
            // row.
            if (oaidCount + u + (ny.a_2.n + ny.a_2.o + ny.a_2.t + u) + (ny.a_2.p + ny.a_2.q + ny.a_2.v + ny.a_2.w) > 0) {
               val valuesArray = arrayOf(ContentValues())
               val values = valuesArray[0]
               values.put("oaid", ny.a_2.b(this.target as ny.a_2, ny.a_2.l, ny.a_2.m, ny.a_2.r, ny.a_2.s))
               values.put("vaid", ny.a_2.b(this.target as ny.a_2, ny.a_2.n, ny.a_2.o, ny.a_2.t, ny.a_2.u))
               values.put("aaid", ny.a_2.b(this.target as ny.a_2, ny.a_2.p, ny.a_2.q, ny.a_2.v, ny.a_2.w))
               val dbHelper = ny.a_2.k
               val uri: Uri? = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo")
               if (uri != null) {
                  try {
                     // The row count from bulkInsert is logged; any exception is logged without
                     // detail, and the counters are still reset below.
                     Log.d("VMS_SDK_DB", "insert:" + dbHelper.a.contentResolver.bulkInsert(uri, valuesArray))
                  } catch (e: Exception) {
                     Log.e("VMS_SDK_DB", "return insert is error")
                  }
               }

               // All twelve counters are zeroed, so the next run writes a row only if counts rise
               // again.
               ny.a_2.q = 0
               ny.a_2.p = 0
               ny.a_2.o = 0
               ny.a_2.n = 0
               ny.a_2.m = 0
               ny.a_2.l = 0
               ny.a_2.w = 0
               ny.a_2.v = 0
               ny.a_2.u = 0
               ny.a_2.t = 0
               ny.a_2.s = 0
               ny.a_2.r = 0
            }
         }
      }
   }
}
