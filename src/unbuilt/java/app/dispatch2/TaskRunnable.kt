/*
 * Packs a deferred call into a single Runnable: the three captured objects are stored untyped, and
 * run() casts them back according to kind. The kind chosen at construction must therefore match
 * the types placed in each slot, or run() fails with a ClassCastException. Most branches just
 * forward the three values to one static or instance method. A few do the work inline:
 * deduplicated personalization logging, emoji font metadata loading, login completion, and
 * reflective billing queries guarded by CrashShield. Any kind not matched by an earlier branch,
 * whatever its value, falls through to the native tag branch at the end.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaExtractor
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.d_2
import androidx.fragment.app.l_2
import androidx.fragment.app.n1
import androidx.fragment.app.u1_2
import androidx.fragment.app.z1_2
import app.analytics.AnalyticsException
import app.analytics.RequestException
import app.asr.AsrCallback
import app.asr.AsrClient
import app.asr.AsrResponse
import app.billing.AppGlobals
import app.billing.BillingClientVersion
import app.billing.BillingClientWrapper
import app.billing.BillingStarter
import app.billing.BuilderBillingClient
import app.billing.ProductType
import app.billing.ProxyListenerHandler
import app.billing.PurchaseHistoryHandler
import app.billing.PurchaseQueryTask
import app.billing.ReflectiveBillingClient
import app.config.ConfigHolder
import app.emoji.FontConfigs
import app.emoji.MetadataCallback
import app.emojiload.EmojiFontLoader
import app.events.EventLogger
import app.events.Logger
import app.fontrequest.FontRequestLoader
import app.fontrequest.LoaderCallback
import app.fontrequest.MetadataLoader
import app.http.TaskException
import app.http2.HttpFunction
import app.inject.SessionEvent
import com.google.protobuf.nano.MessageNano as HttpResponse2
import app.plugin.PluginCall
import app.session.SessionSocket
import app.session.SessionStarter
import app.session.SessionState
import app.tasks.CompletionSource
import com.appsflyer.internal.AFa1ySDK
import com.appsflyer.internal.AFd1wSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.firebase.messaging.EnhancedIntentService
import com.tencent.qgame.animplayer.HardDecoder
import com.telriren.android.MarkerInterface
import com.telriren.android.EnvironmentChecker
import crash.shield.CrashShield
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin
import io.flutter.plugins.firebase.performance.HttpMetricOptions
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import io.sentry.ndk.NativeScope
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.a0_2
import tech.sud.logger.LogUtils
import unnamed.Bundles

/**
 * Runnable that performs one of several deferred calls, chosen by [kind],
 * on the captured [target], [argument] and [payload].
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Puts the message in the argument slot and the error in the payload slot, the reverse of the
     * parameter order, because kind 6 reads argument as the String and payload as the Throwable.
     */
    constructor(sdk: AFd1wSDK?, error: Throwable?, message: String?) : this(sdk, message, error, 6)

    /**
     * Stores the callback in target and the trace name in argument, matching how kind 25 reads
     * them back before passing the name first.
     */
    constructor(
        traceName: String?,
        callback: Function1<*, *>?,
        plugin: FlutterFirebasePerformancePlugin?,
    ) : this(callback, traceName, plugin, 25)

    /**
     * The casts to generic types such as Map<String?, String?> and Function1<Any?, Unit> cannot be
     * checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts the slots to the exact types it needs, so a mismatched kind fails here
        // rather than at construction.
        when (kind) {
            0 -> {
                // Logs a personalization assignment once per namespace and choice.
                val holder = target as ConfigHolder
                val namespace = argument as String
                val eventFetchResponse = payload as IsEnabledMessage
                val config = holder.config
                val analytics = config.analyticsProvider as SessionEvent
                // If the provider yields no logger, nothing is recorded and no choice is stored,
                // so a later run can still log this namespace.
                val logger = analytics.get() as Logger? ?: return

                val assignments = eventFetchResponse.assignments
                // An empty assignments object or an empty configs object ends the run before any
                // state changes.
                if (assignments.length() < 1) return

                val assignmentVariants = eventFetchResponse.configs
                if (assignmentVariants.length() < 1) return

                val assignment = assignments.optJSONObject(namespace) ?: return
                val choiceId = assignment.optString("choiceId")
                // A missing or empty choiceId is treated as no assignment, so nothing is stored or
                // logged.
                if (choiceId.isEmpty()) return

                val lastHostChoices = config.lastChoices as MutableMap<String, String>
                // The map is shared across runs, so the check and the update happen together under
                // its lock. Returning inside the block releases the lock. Example: run with choice
                // "A" stores and logs; a second run with "A" returns here; a later run with "B"
                // replaces "A" and logs again.
                synchronized(lastHostChoices) {
                    val previousChoiceId = lastHostChoices[namespace]
                    if (choiceId == previousChoiceId) return
                    // The choice is recorded before any event is sent, so a failure in logEvent
                    // still leaves it stored and the same choice is not logged again.
                    lastHostChoices[namespace] = choiceId
                }

                // Log the arm assignment
                val armParams = Bundles.withString("arm_key", namespace)
                // The arm value is looked up by namespace in the configs object, not in the
                // assignment.
                armParams.putString("arm_value", assignmentVariants.optString(namespace))
                armParams.putString("personalization_id", assignment.optString("personalizationId"))
                // When the assignment has no armIndex, -1 is logged.
                armParams.putInt("arm_index", assignment.optInt("armIndex", -1))
                armParams.putString("group", assignment.optString("group"))
                val eventLogger = logger as EventLogger
                // Both events use the same logger and origin: the assignment event first, then the
                // bare choice id event.
                eventLogger.logEvent(armParams, "fp", "personalization_assignment")

                // Log the choice id
                val choiceParams = Bundle()
                choiceParams.putString("_fpid", choiceId)
                eventLogger.logEvent(choiceParams, "fp", "_fpc")
            }

            1 -> {
                // Ends the view transition, then notifies the effect's operation.
                val container = target as ViewGroup
                val view = argument as View
                val effect = payload as d_2
                // endViewTransition releases a view the container was keeping during a transition,
                // and this happens before the effect is passed on.
                container.endViewTransition(view)
                effect.c.a.c(effect)
            }

            2 -> {
                val inHolder = target as z1_2
                val outHolder = argument as z1_2
                val transitionInfo = payload as l_2
                val inFragment = inHolder.c
                val outFragment = outHolder.c
                val isPop = transitionInfo.o
                val sharedElements = transitionInfo.n
                val transitionImpl = n1.a
                // When popping, the outgoing fragment's enter transition callback is chosen;
                // otherwise the incoming fragment's is chosen.
                if (isPop) outFragment.getEnterTransitionCallback() else inFragment.getEnterTransitionCallback()
            }

            3 -> {
                val impl = target as u1_2
                val view = argument as View
                val rect = payload as Rect
                // Only the rect and the view are passed, rect first.
                u1_2.g(rect, view)
            }

            4 -> {
                // Loads the emoji font metadata on the given executor; failures go to the callback.
                val loader = target as EmojiFontLoader
                val loaderResult = argument as MetadataCallback
                val threadPoolExecutor = payload as ThreadPoolExecutor
                try {
                    val emojiCompatConfig = FontConfigs.create(loader.source)
                    // A null config means no font provider is available. The throw lands in the
                    // catch below, so the callback learns of it through onFailed.
                    if (emojiCompatConfig != null) {
                        val fontProviderConfig = emojiCompatConfig.b as FontRequestLoader
                        // The executor is assigned under the loader's own lock, so other code that
                        // uses the same lock sees the new executor.
                        synchronized(fontProviderConfig.lock) {
                            fontProviderConfig.executor = threadPoolExecutor
                        }
                        val fontHelper = emojiCompatConfig.b as MetadataLoader
                        // The wrapping callback receives both the result callback and the
                        // executor.
                        fontHelper.load(LoaderCallback(loaderResult, threadPoolExecutor))
                    } else {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (throwable: Throwable) {
                    loaderResult.onFailed(throwable)
                    // The executor is shut down only on failure; on the success path it is handed
                    // to the loader and left running.
                    threadPoolExecutor.shutdown()
                }
            }

            5 -> {
                // Forwards the three values unchanged in their captured order.
                AFa1ySDK.h(target as AFa1ySDK, argument as Context, payload as Intent)
            }

            6 -> {
                // Passes payload before argument, which is why the constructor for this kind
                // stores them swapped.
                AFd1wSDK.d(target as AFd1wSDK, payload as Throwable, argument as String)
            }

            7 -> {
                // Forwards the three values in their captured order.
                AFj1sSDK.c(target as AFj1sSDK, argument as AFi1aSDK, payload as Runnable)
            }

            8 -> {
                val handler = target as CustomTabLoginMethodHandler
                val request = argument as LoginClient.Request
                val extras = payload as Bundle
                try {
                    // o runs after i succeeds. If i throws an AnalyticsException, o runs instead
                    // with null extras and the exception, so o is called once in either case. Any
                    // other exception propagates.
                    handler.i(request, extras)
                    handler.o(request, extras, null)
                } catch (e: AnalyticsException) {
                    handler.o(request, null, e)
                }
            }

            9 -> {
                val handler = target as NativeAppLoginMethodHandler
                val request = argument as LoginClient.Request
                val extras = payload as Bundle
                try {
                    handler.i(request, extras)
                    // s runs only if i completes without throwing.
                    handler.s(request, extras)
                } catch (e: RequestException) {
                    // A RequestException is reported with fields taken from its request error. Any
                    // other AnalyticsException passes only its message, with null in the other
                    // slots.
                    val requestError = e.requestError
                    handler.o(request, requestError.d, requestError.a(), requestError.b.toString())
                } catch (e: AnalyticsException) {
                    handler.o(request, null, e.message, null)
                }
            }

            10 -> {
                // Handles the intent, then completes the source in any case.
                val service = target as EnhancedIntentService
                val intent = argument as Intent
                val source = payload as CompletionSource
                try {
                    service.handleIntent(intent)
                } finally {
                    // Completing in finally releases anyone waiting on the source even when
                    // handleIntent throws; that exception still propagates afterwards.
                    source.complete(null)
                }
            }

            11 -> {
                // Forwards the decoder, codec and extractor unchanged.
                HardDecoder.d(target as HardDecoder, argument as MediaCodec, payload as MediaExtractor)
            }

            12 -> {
                // Forwards the marker, the runnable and the latch unchanged.
                EnvironmentChecker.postTask(
                    target as MarkerInterface,
                    argument as Runnable,
                    payload as CountDownLatch,
                )
            }

            13 -> {
                val function = target as HttpFunction
                val taskException = argument as TaskException
                // The header map may be null, and the cast accepts that.
                val map = payload as Map<String?, String?>?
                function.onErrorWithHeaders(taskException, map)
            }

            14 -> {
                val function = target as HttpFunction
                val response = argument as HttpResponse2
                // As with the error path, the header map may be null.
                val requestHeaders = payload as Map<String?, String?>?
                function.onResponseWithHeaders(response, requestHeaders)
            }

            15 -> {
                val starter = target as SessionStarter
                val name = argument as String
                val socket = payload as SessionSocket
                val state = starter.holder.content as SessionState
                val session = state.session
                // The name is set whether or not the socket has a channel.
                state.name = name
                val channel = socket.channel()
                // With no channel, no port entry is added and the registered flag is left as it
                // was.
                if (channel != null) {
                    val registry = session.registry
                    val localPort = socket.getLocalPort()
                    // The channel is keyed by the socket's local port.
                    registry.channels.byPort.put(localPort, channel)
                    session.registered = true
                }
                // update runs on both paths, after any registration.
                session.update()
            }

            16 -> {
                // Reports a server-side recognition failure to the callback and releases the client.
                val client = target as AsrClient
                val response = argument as AsrResponse
                val callback = payload as AsrCallback
                // The same code and message go to the file log and into the exception given to
                // onError.
                LogUtils.file(
                    "DoubaoAsrAsyncClient",
                    "后端返回数据fail code:${response.code} msg:${response.message as String}",
                )
                callback.onError(
                    RuntimeException("doubao error code:${response.code}  msg:${response.message as String}"),
                )
                // The client is released only after the callback has been told of the error.
                client.release()
            }

            17 -> {
                // Queries subscription purchases through the billing client wrapper, guarded by the crash shield.
                val wrapperRef = target as a0_2
                val billingClientVersion = argument as BillingClientVersion
                val context = payload as Context
                // If the shield ignores this class, the query is skipped entirely and nothing is
                // reported.
                if (!CrashShield.isIgnored(BillingStarter::class.java)) {
                    try {
                        (wrapperRef.a as BillingClientWrapper).queryPurchases(
                            ProductType.SUBS,
                            PurchaseQueryTask(billingClientVersion, context, 1),
                        )
                    } catch (throwable: Throwable) {
                        // Any failure is reported to the shield and not rethrown, so the runnable
                        // completes normally.
                        CrashShield.reportCrash(throwable, BillingStarter::class.java)
                    }
                }
            }

            18 -> {
                // Invokes the query method reflectively with a proxy listener.
                val billingClient = target as ReflectiveBillingClient
                val listenerClass = billingClient.listenerClass
                val productType = argument as ProductType
                val completionHandler = payload as Runnable
                if (!CrashShield.isIgnored(ReflectiveBillingClient::class.java)) {
                    try {
                        // The dynamic proxy implements the listener interface, so every call on it
                        // is routed to the handler holding the billing client, the product type
                        // and the completion runnable.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            PurchaseHistoryHandler(billingClient, productType, completionHandler),
                        )
                        val clientClass = billingClient.clientClass
                        val queryMethod = billingClient.queryMethod
                        var clientInstance: Any? = null
                        // If the shield ignores this instance, or reading the client throws,
                        // clientInstance stays null and the reflective call below still runs with
                        // a null receiver.
                        if (!CrashShield.isIgnored(billingClient)) {
                            try {
                                clientInstance = billingClient.client
                            } catch (throwable: Throwable) {
                                CrashShield.reportCrash(throwable, billingClient)
                            }
                        }
                        // The arguments are passed in the order product type value, then listener.
                        AppGlobals.invokeMethod(
                            clientClass,
                            queryMethod,
                            clientInstance,
                            productType.value,
                            listener,
                        )
                    } catch (th: Throwable) {
                        // Failures outside the inner guard are reported against the class rather
                        // than the instance.
                        CrashShield.reportCrash(th, ReflectiveBillingClient::class.java)
                    }
                }
            }

            19 -> {
                // Builds the query parameters reflectively, then invokes the query method with a proxy listener.
                val billingClient = target as BuilderBillingClient
                val listenerClass = billingClient.listenerClass
                val productType = argument as ProductType
                val completionHandler = payload as Runnable
                if (!CrashShield.isIgnored(BuilderBillingClient::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            ProxyListenerHandler(billingClient, arrayOf<Any?>(productType, completionHandler)),
                        )
                        val clientClass = billingClient.clientClass
                        val queryMethod = billingClient.queryMethod
                        // The same guard as the reflective client path: a failure or an ignored
                        // instance yields a null receiver.
                        val clientInstance = if (!CrashShield.isIgnored(billingClient)) {
                            try {
                                billingClient.client
                            } catch (throwable: Throwable) {
                                CrashShield.reportCrash(throwable, billingClient)
                                null
                            }
                        } else {
                            null
                        }
                        val builderClass = billingClient.builderClass
                        var queryParams: Any? = null
                        // The parameters are built in three reflective steps. For a product value
                        // V: builder = newBuilder() called statically with a null receiver, then
                        // typedBuilder = setProductType(builder, V), then queryParams =
                        // build(typedBuilder). If any step throws, queryParams stays null.
                        if (!CrashShield.isIgnored(billingClient)) {
                            try {
                                val builder = AppGlobals.invokeMethod(
                                    billingClient.paramsClass,
                                    billingClient.newBuilderMethod,
                                    null,
                                )
                                val typedBuilder = AppGlobals.invokeMethod(
                                    builderClass,
                                    billingClient.setProductTypeMethod,
                                    builder,
                                    productType.value,
                                )
                                queryParams = AppGlobals.invokeMethod(builderClass, billingClient.buildMethod, typedBuilder)
                            } catch (throwable: Throwable) {
                                CrashShield.reportCrash(throwable, billingClient)
                            }
                        }
                        // The query runs even when queryParams or clientInstance is null, passing
                        // the params and then the listener.
                        AppGlobals.invokeMethod(clientClass, queryMethod, clientInstance, queryParams, listener)
                    } catch (th: Throwable) {
                        // The outer catch reports against the class, mirroring kind 18.
                        CrashShield.reportCrash(th, BuilderBillingClient::class.java)
                    }
                }
            }

            20 -> {
                val plugin = target as FlutterFirebaseAnalyticsPlugin
                val methodName = argument as String
                val source = payload as CompletionSource
                // Forwards the plugin, the method name and the completion source.
                FlutterFirebaseAnalyticsPlugin.v(plugin, methodName, source)
            }

            21 -> {
                // Forwards the plugin, the call and the completion source unchanged.
                FlutterFirebaseCorePlugin.n(
                    target as FlutterFirebaseCorePlugin,
                    argument as PluginCall,
                    payload as CompletionSource,
                )
            }

            22 -> {
                val plugin = target as FlutterFirebaseCrashlyticsPlugin
                val arguments = argument as Map<*, *>
                val completion = payload as CompletionSource
                // The argument map comes before the completion source.
                FlutterFirebaseCrashlyticsPlugin.d(plugin, arguments, completion)
            }

            23 -> {
                val plugin = target as FlutterFirebaseCrashlyticsPlugin
                val result = argument as CompletionSource
                val details = payload as PluginCall
                // Here the completion source comes before the call, the reverse of kind 21.
                FlutterFirebaseCrashlyticsPlugin.a(plugin, result, details)
            }

            24 -> {
                // Forwards the plugin, the map and the completion source.
                FlutterFirebaseMessagingPlugin.p(
                    target as FlutterFirebaseMessagingPlugin,
                    argument as Map<*, *>,
                    payload as CompletionSource,
                )
            }

            25 -> {
                // The trace name from argument goes first and the callback from target second, as
                // stored by the secondary constructor.
                FlutterFirebasePerformancePlugin.g(
                    argument as String,
                    target as Function1<Any?, Unit>,
                    payload as FlutterFirebasePerformancePlugin,
                )
            }

            26 -> {
                // The metric options sit in target and the callback in argument, unlike kind 25.
                FlutterFirebasePerformancePlugin.e(
                    target as HttpMetricOptions,
                    argument as Function1<Any?, Unit>,
                    payload as FlutterFirebasePerformancePlugin,
                )
            }

            27 -> {
                val webViewClientImpl = target as WebViewClientProxyApi.WebViewClientImpl
                val webView = argument as WebView
                val webResourceRequest = payload as WebResourceRequest
                // Forwards the client, the web view and the resource request.
                WebViewClientProxyApi.WebViewClientImpl.e(webViewClientImpl, webView, webResourceRequest)
            }

            28 -> {
                val webViewClientImpl = target as WebViewClientProxyApi.WebViewClientImpl
                val webView = argument as WebView
                val clientCertRequest = payload as ClientCertRequest
                // Forwards the client, the web view and the certificate request.
                WebViewClientProxyApi.WebViewClientImpl.s(webViewClientImpl, webView, clientCertRequest)
            }

            else -> {
                val scope = target as io.sentry.android.ndk.b
                val key = argument as String
                val value = payload as String
                // Sets a native tag from the key and value strings; this branch handles every kind
                // not matched above.
                NativeScope.nativeSetTag(key, value)
            }
        }
    }
}
