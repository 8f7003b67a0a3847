package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.mediarouter.media.MediaRouteProviderService
import app.analytics.AppContext
import app.dispatch4.CallbackHub
import app.media.RouteClientRecord
import app.policy.FragmentViolationException
import app.tracking.EventLogger
import app.tracking.IndexingTask
import app.tracking.ViewIndexer
import channel.ResultReplier
import com.example.frog_download_plugin.FrogDownloadPlugin
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.material.datepicker.h0_2
import com.google.android.material.datepicker.h_2
import com.google.firebase.messaging.i_2
import com.google.firebase.messaging.q_2
import com.telriren.android.Eu20a4ua3u20a4u20a4ua3u20a4Eu20a4Eu20a4ua3u20a4ua3
import com.telriren.android.TouchEventTracker
import com.telriren.android.FileSyncManager
import com.telriren.android.u20a4ua3ua3u20a4ua3u20a4Eua3Eua3ua3ua3u20a4u20a4EEua3
import com.tencent.qgame.animplayer.AnimPlayer
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.AudioPlayer
import com.tencent.qgame.animplayer.HardDecoder
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.mix.MixAnimPlugin
import com.tencent.qgame.animplayer.mix.Resource
import credentials.ProviderRequest
import credentials.ResultCallback
import crash.shield.CrashShield
import deferred.DeferredProvider
import deferred.LazyEventSet
import eventbus.BusEvent
import eventbus.EventSubscriber as EventHandler
import logging.EventLoggerImpl as InternalEventLogger
import globals.AppGlobals
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Timer
import kotlin.jvm.internal.a0_2
import org.json.JSONObject
import playlist.PlaylistBundle
import session.SessionEvent
import tasks.CompletionSource

/**
 * kind picks the branch, and first and second must match that branch's casts. A mismatch surfaces
 * as ClassCastException when run() executes, not at construction.
 */
class DispatchRunnable(val first: Any, val kind: Int, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val requester = first as PlaylistRequester
                val chunk = second as PlaylistChunk
                val listenerBox = requester.listenerBox
                val url = chunk.url
                ((listenerBox.target as PlaylistSource).tracker.bundles.get(url) as PlaylistBundle).load(true)
            }
            1 -> {
                val eventName = first as String
                val parameters = second as Bundle
                // Once CrashShield marks the logger class as crashing, events are dropped
                // silently. Throwables are reported to CrashShield instead of propagating.
                if (!CrashShield.isIgnored(EventLogger::class.java)) {
                    try {
                        val context = AppContext.getApplicationContext()
                        InternalEventLogger(context, null).logEvent(parameters, eventName)
                    } catch (t: Throwable) {
                        CrashShield.reportCrash(t, EventLogger::class.java)
                    }
                }
            }
            2 -> {
                val this_2 = first as ViewIndexer
                val timerTask = second as IndexingTask
                if (!CrashShield.isIgnored(ViewIndexer::class.java)) {
                    try {
                        try {
                            // Any previous timer is cancelled first, so only one indexing task
                            // repeats at a time.
                            val timer = this_2.indexingTimer
                            if (timer != null) {
                                timer.cancel()
                            }
                            // Clearing the last digest forces the next tree to be sent even if it
                            // is unchanged.
                            this_2.previousDigest = null
                            val temp = Timer()
                            // Runs immediately, then every 1000 ms.
                            temp.scheduleAtFixedRate(timerTask, 0L, 1000L)
                            this_2.indexingTimer = temp
                        } catch (e: Exception) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (t: Throwable) {
                        CrashShield.reportCrash(t, ViewIndexer::class.java)
                    }
                }
            }
            3 -> {
                val this_3 = first as String
                val callback = second as ViewIndexer
                if (!CrashShield.isIgnored(ViewIndexer::class.java)) {
                    try {
                        var hashStr: String? = null
                        // Kotlin's toByteArray() encodes as UTF-8, so the digest depends on those
                        // bytes.
                        val data = this_3.toByteArray()
                        var hash: ByteArray? = null

                        try {
                            val digest = MessageDigest.getInstance("MD5")
                            hash = digest?.apply {
                                update(data)
                            }?.digest()
                        } catch (e: NoSuchAlgorithmException) {
                            // Without MD5 the digest stays null
                        }

                        if (hash != null) {
                            val sb = StringBuilder()
                            for (b in hash) {
                                // Each byte becomes two lowercase hex digits, high nibble first.
                                // For example, byte -93 (0xA3) gives "a3", and a 16-byte MD5 gives
                                // 32 characters. Masking with 0x0f drops the sign extension of
                                // negative bytes.
                                sb.append(Integer.toHexString((b.toInt() shr 4) and 0x0f))
                                sb.append(Integer.toHexString(b.toInt() and 0x0f))
                            }
                            hashStr = sb.toString()
                        }

                        val accessToken = AppGlobals.currentAccessToken()

                        // Only sends the tree when its digest differs from the last one sent
                        if (hashStr == null || !hashStr.equals(callback.previousDigest)) {
                            val applicationId = AppContext.getApplicationId()
                            val attr = f4_2.d(this_3, accessToken, applicationId)
                            callback.processRequest(attr, hashStr)
                        }
                    } catch (t: Throwable) {
                        CrashShield.reportCrash(t, ViewIndexer::class.java)
                    }
                }
            }
            4 -> {
                val executor = first as androidx.appcompat.app.n
                val runnable = second as Runnable
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            // second is passed through unchanged and may be null.
            5 -> (first as ResultReplier).result.success(second)
            6 -> {
                val snapshot = first as PlaylistBundle
                val updatedImage = second as Uri
                // The pending flag is cleared before loading, so the load does not see itself as
                // still pending.
                snapshot.loadPending = false
                snapshot.loadNow(updatedImage)
            }
            7 -> {
                val router = first as RouteClientRecord
                val descriptor = second as String
                if (router.routeControllers.remove(descriptor) != null) {
                    router.serviceRef.service as MediaRouteProviderService
                    throw NullPointerException()
                }
            }
            8 -> {
                FrogDownloadPlugin.sendEvent(first as FrogDownloadPlugin, second as JSONObject)
            }
            9 -> {
                val session = first as com.facebook.login.v_2
                val extraData = second as Bundle
                if (!CrashShield.isIgnored(com.facebook.login.v_2::class.java)) {
                    try {
                        val logger = session.b
                        val eventCategory = "fb_mobile_login_heartbeat"
                        logger.o(extraData, eventCategory)
                    } catch (t: Throwable) {
                        CrashShield.reportCrash(t, com.facebook.login.v_2::class.java)
                    }
                }
            }
            10 -> {
                val inputLayout = first as h_2
                val errorText = second as String
                val container = inputLayout.a
                val dateFormat = inputLayout.c
                val context = container.getContext()
                val title = context.getString(2131886662)
                val template = context.getString(2131886664)
                // Non-breaking spaces keep the input and date from wrapping across lines in the
                // error text.
                val cleanInput = errorText.replace(' ', '\u00A0')
                val filledTemplate = String.format(template, cleanInput)
                val hintTemplate = context.getString(2131886663)
                val today = dateFormat.format(Date(h0_2.f().timeInMillis)).replace(' ', '\u00A0')
                val finalColor = String.format(hintTemplate, today)
                // Three lines: the title, the rejected input, and the hint with today's date.
                val errorMessage = "$title\n$filledTemplate\n$finalColor"
                container.setError(errorMessage)
                inputLayout.a()
            }
            11 -> {
                val currentIntent = second as Intent
                (first as i_2).a(currentIntent)
            }
            12 -> {
                val qSyncQ = first as q_2
                val completionSource = second as CompletionSource
                // Only Exceptions reach the completion source. Errors escape run() and leave the
                // source incomplete.
                try {
                    val result = qSyncQ.b()
                    completionSource.setResult(result)
                } catch (error: Exception) {
                    completionSource.setException(error)
                }
            }
            13 -> {
                val current = first as AnimPlayer
                val currentGlobal = second as IFileContainer
                AnimPlayer.a(current, currentGlobal)
            }
            14 -> {
                val animView = first as AnimView
                val context = second as Context
                AnimView.a(animView, context)
            }
            15 -> {
                val audioPlayer = first as AudioPlayer
                val file = second as IFileContainer
                AudioPlayer.a(audioPlayer, file)
            }
            16 -> {
                val hard = first as HardDecoder
                val container = second as IFileContainer
                HardDecoder.e(hard, container)
            }
            17 -> {
                val plugin = first as MixAnimPlugin
                val plugin2 = second as Resource
                MixAnimPlugin.a(plugin, plugin2)
            }
            18 -> {
                val movement = first as TouchEventTracker
                val previous = second as WeakReference<*>
                movement.attachToActivityRef(previous)
            }
            19 -> {
                val task = first as u20a4ua3ua3u20a4ua3u20a4Eua3Eua3ua3ua3u20a4u20a4EEua3
                val worker = second as Eu20a4ua3u20a4u20a4ua3u20a4Eu20a4Eu20a4ua3u20a4ua3
                task.`EE₤E₤₤₤E£₤£E₤££E£₤E`(worker)
            }
            20 -> {
                val manager = first as FileSyncManager
                val context = second as Context
                manager.performSync(context)
            }
            21 -> {
                val callback = first as ResultCallback<*, *>
                val failure = second as Exception
                CredentialProviderPlayServicesImpl.`$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I`(callback, failure)
            }
            22 -> {
                val callback = first as ResultCallback<*, *>
                val payload = second as a0_2
                CredentialProviderPlayServicesImpl.`$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(callback, payload)
            }
            23 -> {
                val callback = first as ResultCallback<*, Any>
                val message = second as Any
                callback.onError(message)
            }
            24 -> {
                val callback = first as ResultCallback<ProviderRequest, *>
                val result = second as ProviderRequest
                callback.onResult(result)
            }
            25 -> {
                val description = first as String
                val violation = second as FragmentViolationException
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $description", violation)
                // Rethrowing after logging is what turns this violation into a crash.
                throw violation
            }
            26 -> {
                val provider = first as DeferredProvider
                val event = second as SessionEvent

                // A second call throws. Only the first event is ever stored as delegate.
                if (provider.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared under the lock, then delivered outside it, so
                // deliver() never runs holding the provider's monitor.
                val sink = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = event
                    current
                }
                sink.deliver(event)
            }
            27 -> {
                val outer = first as LazyEventSet
                val sessionEvent = second as SessionEvent
                synchronized(outer) {
                    // A null values set means the set is not yet built, so events wait in pending.
                    // Otherwise the event's value is added directly. Both paths hold the set's
                    // lock.
                    if (outer.values == null) {
                        outer.pending.add(sessionEvent)
                    } else {
                        outer.values.add(sessionEvent.get())
                    }
                }
            }
            28 -> {
                val entry = first as Map.Entry<*, *>
                val kv = second as BusEvent
                (entry.key as EventHandler).handle(kv)
            }
            else -> {
                // Every kind not matched above is treated as a CallbackHub request.
                val hub = first as CallbackHub
                val request = second as ProviderRequest
                (hub.getCallback() as ResultCallback<ProviderRequest, *>).onResult(request)
            }
        }
    }
}
