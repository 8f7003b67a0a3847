/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind, with target and payload
 * cast to whatever types that kind expects. Construction only stores the three values; run() does
 * all the work on whichever thread calls it. The branches cover delivering errors to callbacks,
 * thread setup before a wrapped Runnable, passing a Callable's outcome to a completer, RTSP
 * message handling, raw socket writes, network-call failure reporting, chat failures, job
 * completion, Flutter plugin hooks, Sentry integration setup, native scope updates and posting an
 * envelope to Spotlight. If kind does not match the runtime types of target or payload, run()
 * fails with ClassCastException.
 */
package app.dispatch4

import a2.h_2
import app.dispatch.u_2
import android.app.job.JobParameters
import android.app.job.JobService
import android.net.Uri
import android.os.Handler
import android.os.Process
import android.os.StrictMode
import android.view.Choreographer
import apm.ApmListener
import app.http2.HttpConfig
import chat.ChatRequestCallback
import chat.ChatSession
import ck.i0_2
import ck.i1_2
import ck.m0_2
import ck.n1
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.crypto.tink.internal.h0_2
import app.http.TaskException
import app.dispatch4.e_2
import g5.b0_2
import g5.c0_2
import g5.g0_2
import g5.m_2
import g5.n
import g5.o_2
import g5.y_2
import io.flutter.plugin.common.EventChannel
import io.flutter.plugins.camera.media.ImageStreamReader
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.c1_2
import io.sentry.n5_2
import io.sentry.ndk.NativeScope
import io.sentry.p3_2
import io.sentry.p_2
import io.sentry.protocol.User
import io.sentry.q_2
import io.sentry.r5_2
import io.sentry.util.f
import io.sentry.y0_2
import app.listeners.HttpFunctionListeners as ListenerManager
import com.dalvenix.core.log.L as Logger2
import monitor.CallReportTask
import monitor.NetworkCallInfo
import monitor.ZTNetworkMonitor
import network.CallKind
import app.http2.HttpFunction
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.Callable
import java.util.zip.GZIPOutputStream
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.a0_2
import n4.z_2
import app.measurement.task.i_2
import y2.l_2

/**
 * Runnable that carries one of several deferred tasks; [kind] selects which one runs
 * with the captured [target] and [payload].
 */
class MultiTaskRunnable : Runnable {

    /**
     * Selects the branch in run(); any value without its own branch, including numbers above 28,
     * reaches the final else branch, which expects a trace payload.
     */
    val kind: Int
    /**
     * Receiver or context object for the chosen kind; several kinds leave it unused and read only
     * payload.
     */
    val target: Any?
    val payload: Any?

    constructor(target: Any?, kind: Int, payload: Any?) {
        // General form: the caller must pair kind with objects of the types that branch casts to.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Fixed to kind 5, whose branch writes buffer to channel.a; the errors list is not stored.
     */
    constructor(channel: y_2, buffer: ByteArray, errors: List<*>) {
        kind = 5
        target = channel
        payload = buffer
    }

    /**
     * Fixed to kind 23, which passes both c1_2 values to ActivityLifecycleIntegration.h in this
     * order.
     */
    constructor(integration: ActivityLifecycleIntegration, activityBreadcrumb: c1_2, op: c1_2) {
        kind = 23
        target = activityBreadcrumb
        payload = op
    }

    /**
     * Dispatches once per call; nothing is cached, so running the same instance twice repeats the
     * action.
     */
    override fun run() {
        when (kind) {
            // Kinds 1 and 0 both report through target.d().onError; kind 0 unwraps field a of its
            // payload first.
            1 -> {
                (target as e_2).d().onError(payload as z2.e_2)
            }
            0 -> {
                (target as e_2).d().onError((payload as a0_2).a)
            }
            19 -> {
                JavaScriptChannel.a(target as JavaScriptChannel, payload as String)
            }
            // Thread priority and StrictMode policy both apply to the calling thread, so they are
            // set here, on the running thread, just before the action runs.
            2 -> {
                val factory = target as fl.a_2
                val action: Runnable = payload as Runnable
                Process.setThreadPriority(factory.c)
                val strictModePolicy: StrictMode.ThreadPolicy? = factory.d
                // With no policy stored, the thread keeps its current StrictMode policy.
                if (strictModePolicy !== null) {
                    StrictMode.setThreadPolicy(strictModePolicy)
                }
                action.run()
            }
            // Any Exception from the Callable goes to completer.l instead of propagating; a normal
            // result goes to completer.k.
            3 -> {
                val callable = target as Callable<*>
                val completer: h_2 = (payload as ym.c_2).b as fl.i_2
                try {
                    completer.k(callable.call())
                } catch (e: Exception) {
                    completer.l(e)
                }
            }
            // Handles one RTSP message given as a list of lines: responses are matched to pending
            // requests by CSeq, and anything else is answered with 405.
            4 -> {
                val holder = target as x9.b
                val packets = payload as m0_2
                val client = holder.c as n
                val sender = client.g
                val pendingRequests = client.f
                val responsePattern = g5.a0_2.b
                // If the first line matches the response pattern, the message is a reply to this
                // client; otherwise it is treated as an incoming request.
                if (responsePattern.matcher(packets.get(0) as CharSequence).matches()) {
                    // Response to a request sent earlier, matched by its CSeq.
                    val matcher = responsePattern.matcher(packets.get(0) as CharSequence)
                    // A fresh matcher is run because group() is only valid after a successful
                    // matches() on that same matcher.
                    q4.a_2.e(matcher.matches())
                    val statusCode = Integer.parseInt(matcher.group(1)!!)
                    // The first empty line separates headers from body; for ["RTSP/1.0 200 OK",
                    // "CSeq: 3", "", "v=0"], headersEnd is 2, the header lines are index 1 and the
                    // body starts at index 3.
                    val headersEnd = packets.indexOf("")
                    q4.a_2.e(headersEnd > 0)
                    val headerLines = packets.subList(1, headersEnd)
                    val headersBuilder = r8.e_2(18)
                    headersBuilder.d(headerLines)
                    val headers = o_2(headersBuilder)
                    val lineSeparator = g5.a0_2.h
                    val body = af.e_2(lineSeparator, 1).b(packets.subList(headersEnd + 1, packets.size) as List<*>)
                    // This parse sits outside the try below, so a missing or non-numeric CSeq
                    // propagates instead of reaching n.a.
                    val cSeq = Integer.parseInt(headers.b("CSeq")!!)
                    val listener = client.a
                    // A response whose CSeq has no pending request is dropped; removing the entry
                    // means a repeated response with the same CSeq is dropped as well.
                    val request = pendingRequests.get(cSeq) as b0_2?
                    if (request != null) {
                        pendingRequests.remove(cSeq)
                        val method = request.b
                        val noHeaders = n1.g
                        try {
                            // Status 200 goes to the per-method handling; 401, 461 and 301/302 get
                            // their own branches; every other status becomes a u_2 failure
                            // carrying the method name and code.
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode != 461) {
                                        if (statusCode != 301 && statusCode != 302) {
                                            val message = g5.a0_2.h(method) + " " + statusCode
                                            n.a(client, u_2(message))
                                        } else {
                                            // A redirect resets the state in client.o to 0 unless
                                            // it holds -1.
                                            if (client.o != -1) {
                                                client.o = 0
                                            }
                                            val location = headers.b("Location")
                                            if (location == null) {
                                                listener.S("Redirection without new location.", null)
                                            } else {
                                                val uri = Uri.parse(location)
                                                client.h = g5.a0_2.f(uri)
                                                client.j = g5.a0_2.d(uri)
                                                val redirectUri = client.h
                                                sender.z(sender.u(2, client.k, noHeaders, redirectUri))
                                            }
                                        }
                                    } else {
                                        val message = g5.a0_2.h(method) + " " + statusCode
                                        val transport = request.c.b("Transport")!!
                                        n.a(
                                            client,
                                            if (method == 10 && !transport.contains("TCP")) g5.u_2(message) else u_2(message)
                                        )
                                    }
                                } else if (client.j != null && !client.q) {
                                    val challenges = headers.a.d(o_2.a("WWW-Authenticate"))
                                    if (challenges.isEmpty()) {
                                        throw z_2.b("Missing WWW-Authenticate header in a 401 response.", null)
                                    }
                                    var i = 0
                                    // Each challenge is parsed in turn, and the loop stops at the
                                    // first whose field a is 2; if none qualifies, the last parsed
                                    // challenge stays in client.n.
                                    while (i < challenges.size) {
                                        client.n = g5.a0_2.e(challenges.get(i) as String)
                                        if (client.n.a == 2) {
                                            break
                                        }
                                        i++
                                    }
                                    // The retry is issued before q is set to true.
                                    sender.y()
                                    client.q = true
                                } else {
                                    val message = g5.a0_2.h(method) + " " + statusCode
                                    n.a(client, u_2(message))
                                }
                            } else {
                                when (method) {
                                    // These methods need no follow-up when they succeed.
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                    }
                                    2 -> {
                                        // The body is parsed into a description and handed, with
                                        // the headers, to holder.s.
                                        val description = g0_2.a(body)
                                        holder.s(h0_2(6, headers, description, false))
                                    }
                                    4 -> {
                                        // Method 2 is sent after a successful method 4 only when
                                        // no keep-alive exists and the Public list is empty or
                                        // contains 2; a non-empty list lacking 2 ends with a
                                        // failure message.
                                        val publicMethods = m0_2.r(g5.a0_2.b(headers.b("Public")))
                                        if (client.m == null) {
                                            if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                                listener.S("DESCRIBE not supported.", null)
                                            } else {
                                                val uri = client.h
                                                sender.z(sender.u(2, client.k, noHeaders, uri))
                                            }
                                        }
                                    }
                                    5 -> holder.u()
                                    6 -> {
                                        val range = headers.b("Range")
                                        // A missing Range header falls back to c0_2.c.
                                        val timing = if (range == null) c0_2.c else c0_2.a(range)
                                        var trackTimings: i1_2
                                        try {
                                            val rtpInfo = headers.b("RTP-Info")
                                            // A missing or unparsable RTP-Info header yields the
                                            // empty timing list i1_2.e instead of failing the
                                            // response.
                                            trackTimings = if (rtpInfo == null) i1_2.e else g5.d0_2.a(client.h, rtpInfo)
                                        } catch (e: z_2) {
                                            trackTimings = i1_2.e
                                        }
                                        val timings = m0_2.r(trackTimings)
                                        val state = client.o
                                        // This branch requires state 1 or 2 and then moves the
                                        // state to 2.
                                        q4.a_2.i(state == 1 || state == 2)
                                        client.o = 2
                                        if (client.m == null) {
                                            // Keep-alive is scheduled at half the session timeout.
                                            val interval = client.l / 2L
                                            val keepAlive = m_2(client, interval)
                                            client.m = keepAlive
                                            // The flag c keeps the keep-alive from being posted
                                            // twice to its handler.
                                            if (!keepAlive.c) {
                                                keepAlive.c = true
                                                keepAlive.a.postDelayed(keepAlive, interval)
                                            }
                                        }
                                        client.s = -9223372036854775807L
                                        client.b.R(q4.u_2.L(timing.a), timings)
                                    }
                                    10 -> {
                                        val session = headers.b("Session")
                                        val transport = headers.b("Transport")
                                        // Both headers are required; without either one, the
                                        // exception is caught below and reported through n.a.
                                        if (session == null || transport == null) {
                                            throw z_2.b("Missing mandatory session or transport header", null)
                                        }
                                        val sessionHeader = g5.a0_2.c(session)
                                        // Moving to state 1 requires that the state is not -1.
                                        q4.a_2.i(client.o != -1)
                                        client.o = 1
                                        // k and l take the two parts parsed from the Session
                                        // header; l is the value later halved for the keep-alive
                                        // interval.
                                        client.k = sessionHeader.a
                                        client.l = sessionHeader.b
                                        client.b()
                                    }
                                    else -> throw IllegalStateException()
                                }
                            }
                        } catch (e: z_2) {
                            n.a(client, u_2(e))
                        } catch (e: IllegalArgumentException) {
                            n.a(client, u_2(e))
                        }
                    }
                } else {
                    // Incoming request: it is answered with 405 Method Not Allowed.
                    val matcher = g5.a0_2.a.matcher(packets.get(0) as CharSequence)
                    q4.a_2.e(matcher.matches())
                    g5.a0_2.a(matcher.group(1)!!)
                    Uri.parse(matcher.group(2)!!)
                    val headersEnd = packets.indexOf("")
                    q4.a_2.e(headersEnd > 0)
                    val headerLines = packets.subList(1, headersEnd)
                    val headersBuilder = r8.e_2(18)
                    headersBuilder.d(headerLines)
                    val headers = o_2(headersBuilder)
                    val lineSeparator = g5.a0_2.h
                    af.e_2(lineSeparator, 1).b(packets.subList(headersEnd + 1, packets.size) as List<*>)
                    // The request's CSeq is echoed in the 405 response so the peer can match it.
                    var cSeq = Integer.parseInt(headers.b("CSeq")!!)
                    val owner = sender.d as n
                    val responseHeaders = o_2(r8.e_2(owner.c, owner.k, cSeq))
                    val response = aa.i_2(405, responseHeaders, "")
                    val responseHeaderSet = response.c as o_2
                    val status = response.b_3
                    q4.a_2.e(responseHeaderSet.b("CSeq") != null)
                    val lines = i0_2(4)
                    // Maps the status to its reason phrase; a status missing from this table
                    // throws IllegalArgumentException. Here it is always 405.
                    val reason: String = when (status) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    // The response is written as a status line, one "name: value" line per header
                    // value, an empty line, then the body.
                    lines.a("RTSP/1.0 " + status + " " + reason)
                    val headerMap = responseHeaderSet.a
                    val iterator = headerMap.d.keySet().n_3()
                    while (iterator.hasNext()) {
                        val name = iterator.next() as String
                        val values = headerMap.d(name)
                        for (i in 0 until values.size) {
                            // Locale.US keeps the formatting independent of the device locale.
                            lines.a(String.format(Locale.US, "%s: %s", name, values.get(i)))
                        }
                    }
                    lines.a("")
                    lines.a(response.d as String)
                    val serialized = lines.g()
                    // The assembled lines are passed to owner.i.b in this order.
                    owner.i.b(serialized)
                    // Raising sender.b_3 past the peer's CSeq keeps this side's next CSeq above
                    // any number the peer has used; an incoming CSeq of 7 makes b_3 at least 8.
                    cSeq++
                    sender.b_3 = Math.max(sender.b_3, cSeq)
                }
            }
            5 -> {
                val channel = target as y_2
                val buffer = payload as ByteArray

                try {
                    // Any exception from the write is swallowed, so callers get no signal that the
                    // bytes were not sent.
                    channel.a.write(buffer)
                } catch (e: Exception) {
                    // write failures are ignored
                }
            }
            // Builds one failure report for each registered listener and posts each one to the
            // monitor's handler.
            6 -> {
                val source = target as HttpFunction
                val err: TaskException = payload as TaskException
                for (entry in ListenerManager.listeners) {
                    val listener: ApmListener = entry as ApmListener
                    val code = err.errorCode
                    // Error codes -9005, -9004 and -9001 produce no report.
                    if (code != -9005 && code != -9004 && code != -9001) {
                        val startTime: Number? = source.startTime
                        // Calls without a start time are not reported.
                        if (startTime != null) {
                            val apmPlugin = listener.apmPlugin
                            val _durationMs = System.currentTimeMillis() - startTime.toLong()
                            // Failures that arrive more than 500 ms after the call's timeout are
                            // skipped; with a timeout of 10000, a duration of 10600 is skipped.
                            if (_durationMs > source.getTimeout() + 500L) {
                                continue
                            }
                            // error category reported with the call
                            var rCategory: Int
                            // Any code from 600 upward gets category 2; below 600, the result is 3
                            // unless the code is negative and not -1. So 404 gives 3, -1 gives 3,
                            // -2 gives 2 and 700 gives 2.
                            if (code < 10000 && code < 600) {
                                rCategory = 3
                                if (code < 500 && code < 400 && code < 0 && code != -1) {
                                    rCategory = 2
                                }
                            } else {
                                rCategory = 2
                            }
                            val event = NetworkCallInfo()
                            // ApmPlugin.formatQualifiedName (ApmPlugin stays in src/unbuilt) ignores the plugin.
                            event.callKey = String.format("%s.%s.%s", source.getPackageName(), source.getObjectName(), source.getFuncName())
                            // fullHost and kind both come from isShortLink, in opposite senses.
                            event.fullHost = !source.isShortLink()
                            event.durationMs = _durationMs
                            event.errorCode = code
                            event.subCode = 0
                            event.message = err.message
                            event.category = rCategory
                            // Records how many hosts HttpConfig currently holds.
                            event.addressCount = HttpConfig.hosts.size
                            event.kind = if (source.isShortLink()) CallKind.SHORT else CallKind.FULL

                            val headers = source.rpcInput.opt
                            // A missing or empty Micro-Trace-Id is only logged; the report still
                            // goes out.
                            if ((headers.get("Micro-Trace-Id") as CharSequence?).isNullOrEmpty()) {
                                Logger2.log(
                                    "",
                                    "参数异常-onCallError-traceId:" + headers.get("Micro-Trace-Id") + " " + event.callKey
                                )
                            }
                            // A missing trace id is stored as an empty string.
                            event.traceId = (headers.get("Micro-Trace-Id") as String?) ?: ""

                            val dispatcher = ZTNetworkMonitor.dispatcher
                            // Until the dispatcher has a handler, reports are skipped for this
                            // listener and the loop moves on.
                            val handler = dispatcher.c as Handler?
                            if (handler == null) {
                                continue
                            }
                            if (event.callKey == null) {
                                throw RuntimeException("ZTNetworkMonitor.onCallFail args is null! ")
                            }
                            // The report is built on this thread but sent later on the
                            // dispatcher's handler thread.
                            handler.post(CallReportTask(dispatcher, event, 1))
                        }
                    }
                }
            }
            // A chat request failure is reported with the fixed code -1 and the exception's text;
            // the loading state is then ended.
            7 -> {
                val renderHook: ChatRequestCallback = target as ChatRequestCallback
                val msg: Exception = payload as Exception
                val session: ChatSession = renderHook.session
                session.resultListener.onFailure(RuntimeException("doubao error code:${-1}  msg:${msg}"))
                session.loadingState.end()
            }
            // The failure goes to the result listener before the loading state ends.
            8 -> {
                val session = target as ChatSession
                session.resultListener.onFailure(payload as Throwable)
                session.loadingState.end()
            }
            // Kinds 9 to 12 route a result or error to the callback from target.e(); kind 9
            // unwraps field a first.
            9 -> (target as i3.d_2).e().onError((payload as a0_2).a)
            10 -> (target as i3.d_2).e().onResult(payload as l_2)
            11 -> (target as i3.d_2).e().onError(payload as z2.i_2)
            12 -> (target as i3.d_2).e().onError(payload as z2.e_2)
            13 -> {
                val jobInfoSchedulerService: JobService = target as JobInfoSchedulerService
                val job: JobParameters = payload as JobParameters
                // The job is reported as finished with needsReschedule false, so the scheduler
                // does not run it again for this request.
                jobInfoSchedulerService.jobFinished(
                    job, /* needsReschedule= */
                    false
                )
            }
            14 -> {
                ImageStreamReader.a(target as EventChannel.EventSink, payload as IllegalStateException)
            }
            // For this kind, payload is the first argument and target the second.
            15 -> FlutterFirebaseCorePlugin.m(payload as aj.h_2, target as String)
            16 -> FlutterFirebasePluginRegistry.b(target as xk.g_2, payload as aj.h_2)
            17 -> FlutterFirebaseCrashlyticsPlugin.n(target as FlutterFirebaseCrashlyticsPlugin?, payload as String)
            // Here target is passed first as a Function1, and payload, the plugin, second.
            18 -> FlutterFirebasePerformancePlugin.h(target as Function1<*, *>, payload as FlutterFirebasePerformancePlugin)
            20 -> (target as p_2).e(payload as n5_2)
            // Passes the shutdown timeout from the options returned by target.b() to the payload's
            // l method.
            21 -> (payload as y0_2).l((target as p3_2).b().getShutdownTimeoutMillis())
            22 -> sendEnvelopeToSpotlight()
            23 -> ActivityLifecycleIntegration.h(target as c1_2, payload as c1_2)
            24 -> {
                val integration: AnrIntegration = target as AnrIntegration
                val options: SentryAndroidOptions = payload as SentryAndroidOptions
                // The scopes object is closed on every path: once after normal completion, or
                // before the error is rethrown.
                val scopes: q_2 = integration.c.a()
                try {
                    // Setup runs only while the flag b is false.
                    if (!integration.b) {
                        integration.a(options)
                    }
                } catch (e: Throwable) {
                    try {
                        scopes.close()
                    } catch (e1: Throwable) {
                        // A failure in close is attached to the original error as suppressed, so
                        // the first cause is the one rethrown.
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                scopes.close()
            }
            25 -> (target as SystemEventsBreadcrumbsIntegration).a(payload as SentryAndroidOptions)
            26 -> {
                val collector = target as io.sentry.android.core.internal.util.n
                val logger: ILogger = payload as ILogger
                try {
                    // Choreographer.getInstance throws on a thread without a Looper, so this kind
                    // must run on a Looper thread for frame tracking to start.
                    collector.j =
                        Choreographer.getInstance()
                } catch (throwable: Throwable) {
                    // On failure, the error is logged and j keeps its previous value.
                    logger.d(
                        SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        throwable
                    )
                }
            }
            28 -> {
                // A null user clears the native user and ends the branch; otherwise all four
                // fields are passed through, nulls included.
                val user: User? = payload as User?
                if (user == null) {
                    NativeScope.nativeRemoveUser()
                    return
                }
                val id: String? = user.b
                val email: String? = user.a
                val username: String? = user.d
                val ipAddress: String? = user.c
                NativeScope.nativeSetUser(id, email, username, ipAddress)
            }
            27 -> {
                val nativeScopeHolder = target as io.sentry.android.ndk.b
                val breadcrumb: Breadcrumb = payload as Breadcrumb
                val options: SentryOptions = nativeScopeHolder.a
                val levelValue = breadcrumb.i
                // Lowercases the level name with Locale.ROOT so the text does not depend on the
                // device locale; a null level passes null.
                val level: String? = if (levelValue != null) levelValue.name.lowercase(Locale.ROOT) else null
                val timestamp: String? = cx.g_2.o(breadcrumb.a())
                var data: String?

                try {
                    val dataMap = breadcrumb.f
                    // An empty data map passes null instead of serialized text.
                    data = if (!dataMap.isEmpty()) options.getSerializer().b(dataMap) else null
                } catch (e: Throwable) {
                    // A serialization failure is logged, and the breadcrumb is still sent without
                    // data.
                    options.getLogger().a(SentryLevel.ERROR, e, "Breadcrumb data is not serializable.")
                    data = null
                }

                val message: String? = breadcrumb.d
                val category: String? = breadcrumb.g
                val type: String? = breadcrumb.e
                // The native call receives level, message, category, type, timestamp and data in
                // this order.
                NativeScope.nativeAddBreadcrumb(level, message, category, type, timestamp, data)
            }
            else -> {
                // Every kind not handled above ends here and must carry an r5_2 payload, whose two
                // fields are passed to the native layer as strings.
                val trace: r5_2 = payload as r5_2
                val traceId: String = trace.a.toString()
                val spanId: String = trace.b.toString()
                NativeScope.nativeSetTrace(traceId, spanId)
            }
        }
    }

    /** Sends the captured envelope, gzip-compressed, to the Spotlight stream endpoint. */
    private fun sendEnvelopeToSpotlight() {
        // Reports every failure through the integration's logger rather than throwing to the
        // caller.
        val integration: SpotlightIntegration = target as SpotlightIntegration
        val envelope: i_2 = payload as i_2

        try {
            // A missing options object throws, and the outer catch logs it as a connection error.
            val options: SentryOptions = integration.a
                ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")
            // A configured connection URL wins; otherwise the default depends on the flag f.a.
            val spotlightUrl =
                if (options.getSpotlightConnectionUrl() != null) integration.a.getSpotlightConnectionUrl()
                else if (f.a) "http://10.0.2.2:8969/stream" else "http://localhost:8969/stream"
            val connection: HttpURLConnection = SpotlightIntegration.b(spotlightUrl)

            try {
                // The gzip stream closes first, writing its trailer, and then the connection's
                // output stream closes.
                connection.getOutputStream().use { outputStream ->
                    GZIPOutputStream(outputStream).use {
                        integration.a.getSerializer().a(envelope, it)
                    }
                }
            } catch (e: Throwable) {
                // A write failure is only logged; the finally block still runs.
                integration.b.d(
                    SentryLevel.ERROR,
                    "An exception occurred while submitting the envelope to the Sentry server.",
                    e
                )
            } finally {
                // Reading the response code happens even after a failed write; if that read
                // throws, the outer catch logs it as a connection error.
                val responseCode: Int = connection.getResponseCode()
                integration.b.j(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                SpotlightIntegration.a(connection)
            }
        } catch (e: Exception) {
            integration.b.d(
                SentryLevel.ERROR,
                "An exception occurred while creating the connection to spotlight.",
                e
            )
        }
    }
}
