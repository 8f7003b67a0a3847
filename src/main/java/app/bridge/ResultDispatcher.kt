/*
 * Routes a single callback result to one of several fixed actions, chosen by the integer caseId
 * given at construction. Each instance carries a target and an extra arg, and invoke casts those
 * two and the incoming value to the types its case expects. The actions are: store a string in a
 * preference editor, schedule an error callback on an executor, launch HiddenActivity with a
 * sign-in PendingIntent, remove a queued handler task, or forward a JavaScript prompt result. Any
 * caseId other than 0 to 4 takes the last branch.
 */
package app.bridge

import android.app.PendingIntent
import android.content.Intent
import android.os.CancellationSignal
import android.webkit.JsPromptResult
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import app.dispatch4.CallbackHub.ErrorCallback as ResultCallback
import com.google.android.gms.auth.api.identity.BeginSignInResult
import app.dispatch4.CallbackHub
import app.errors.ErrorResult
import app.handler2.ExecutorHost
import host.HandlerHost
import io.flutter.plugins.webviewflutter.ResultCompat
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi
import java.util.concurrent.Executor
import app.playservices.CancellationUtils
import prefs.PreferenceEditor
import app.task2.SwitchTaskRunner
import tasks.ErrorCallbackTask
import app.tasks.IntentExtras

/**
 * A caseId and its target and arg must match one of the branches below, because each branch casts
 * them without checking. A mismatch throws ClassCastException when invoke runs.
 */
class ResultDispatcher(
    val target: Any,
    val caseId: Int,
    val arg: Any
) : Function1<Any?, Any?> {

    /**
     * The return value depends on the branch: null for case 0, Unit for cases 2 and 4, and
     * otherwise whatever the final call returns.
     */
    override fun invoke(v: Any?): Any? = when (caseId) {
        0 -> {
            val mgr = target as StoreManager
            val key = arg as String
            val ed = v as PreferenceEditor
            // The editor passed in as v gets the key stored under StoreManager.KEY_ONE_SIGNAL_ID
            // before the manager flushes that same editor along with the key.
            ed.putString(StoreManager.KEY_ONE_SIGNAL_ID, key)
            mgr.flush(ed, key)
            null
        }
        1 -> {
            val exec = target as Executor
            val cb = arg as ResultCallback
            val result = v as ErrorResult
            // The error callback does not run on the calling thread; ErrorCallbackTask wraps the
            // callback and the result and runs on the given executor.
            exec.execute(ErrorCallbackTask(cb, result))
        }
        2 -> {
            val signal = target as CancellationSignal
            val hub = arg as CallbackHub
            val ctx = hub.context
            val flowResult = v as BeginSignInResult
            // If the signal is already cancelled, no activity is launched and the result is
            // dropped.
            if (!CancellationUtils.isCanceled(signal)) {
                val intent = Intent(ctx, HiddenActivity::class.java)
                // IntentExtras attaches the hub's tag to the intent under the "BEGIN_SIGN_IN"
                // label before the flow's PendingIntent is added.
                IntentExtras.attach(hub.tag, intent, "BEGIN_SIGN_IN")
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", flowResult.getPendingIntent())
                try {
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    // If startActivity throws, a fallback callback is built from code 3 and the
                    // hub. It is invoked only when the signal was not cancelled while the launch
                    // was being attempted.
                    val onResultOrException = androidx.activity.d_2(3, hub)
                    if (!CancellationUtils.isCanceled(signal)) {
                        onResultOrException.invoke()
                    }
                }
            }
            Unit
        }
        3 -> {
            val host = target as HandlerHost
            val task = arg as SwitchTaskRunner
            // The cast only requires the value to be a Throwable. The exception itself is not used
            // beyond that check.
            v as Throwable
            // Removes the pending SwitchTaskRunner from the host's handler so it will not run
            // after the failure.
            host.handler.removeCallbacks(task)
        }
        4 -> {
            val signal = target as CancellationSignal
            val exHost = arg as ExecutorHost
            val ctx = exHost.context
            val pi = v as PendingIntent
            // Same flow as case 2, but the PendingIntent arrives directly as v, and the intent is
            // tagged "SIGN_IN_INTENT". The fallback on a failed launch is built from code 4.
            if (!CancellationUtils.isCanceled(signal)) {
                val intent = Intent(ctx, HiddenActivity::class.java)
                IntentExtras.attach(exHost.tag, intent, "SIGN_IN_INTENT")
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pi)
                try {
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    val onResultOrException = androidx.activity.d_2(4, exHost)
                    if (!CancellationUtils.isCanceled(signal)) {
                        onResultOrException.invoke()
                    }
                }
            }
            Unit
        }
        else -> {
            val wcpImpl = target as WebChromeClientProxyApi.WebChromeClientImpl
            val promptResult = arg as JsPromptResult
            val resultV = v as ResultCompat
            WebChromeClientProxyApi.WebChromeClientImpl.j(wcpImpl, promptResult, resultV)
        }
    }
}
