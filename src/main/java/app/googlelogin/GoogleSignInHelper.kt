/*
 * Runs a native Google sign-in for a Flutter method channel call and replies with a map of
 * strings. signIn resolves the server client id, logs device details, builds the options and
 * starts the client. The completion listener passes the task to handleSignInResult, which builds
 * the reply. Replies for an accepted request go through sendResult, which answers the stored
 * pendingResult once and then clears it. Early rejections answer the incoming result directly and
 * leave pendingResult untouched.
 */
package app.googlelogin

import aj.q_2
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.beldeza.breathing.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import gh.b
import gh.c_2
import io.flutter.plugin.common.MethodChannel
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.text.s_2
import kotlin.text.w_2
import com.dalvenix.core.log.L as Logger2

class GoogleSignInHelper(val activity: MainActivity) {

    companion object {
        private const val TAG = "NativeGoogleLogin"

        /**
         * Gives the shape of every error reply: a code and a message, for example
         * google_native_task_failed with the exception text.
         */
        @JvmStatic
        fun buildResultMap(code: String, msg: String): Map<String, String> {
            return mapOf(
                "code" to code,
                "msg" to msg
            )
        }
    }

    /**
     * Set only once a request passes the checks in signIn, and cleared by sendResult. While it is
     * non-null, further signIn calls are refused.
     */
    var pendingResult: MethodChannel.Result? = null
    lateinit var signInClient: ug.a_2

    fun handleSignInResult(task: q_2<GoogleSignInAccount>) {
        Logger2.info(
            TAG,
            "handleSignInResult success=${task.isSuccessful} canceled=${task.d} exception=${task.exception}"
        )
        // On success, null account fields become empty strings, so the reply is always a map of
        // strings with code 0.
        if (task.isSuccessful) {
            val account = task.result as GoogleSignInAccount
            sendResult(
                mapOf(
                    "code" to "0",
                    "idToken" to (account.c ?: ""),
                    "displayName" to (account.e ?: ""),
                    "email" to (account.d ?: ""),
                    "id" to (account.b ?: ""),
                    "photoUrl" to (account.f?.toString() ?: "")
                )
            )
        } else {
            val e = task.exception
            // The canceled code is used when task.d is true, and the failed code otherwise. The
            // message falls back from the exception message to its toString, then to unknown when
            // there is no exception.
            sendResult(
                buildResultMap(
                    if (task.d) "google_native_task_canceled" else "google_native_task_failed",
                    e?.message ?: e?.toString() ?: "unknown"
                )
            )
        }
    }

    fun sendResult(values: Map<String, String>) {
        try {
            Logger2.info(
                TAG,
                "sendResult code=${values["code"]} msg=${values["msg"]}"
            )
            // If the channel rejects the reply with IllegalStateException, the error is only
            // logged.
            pendingResult?.success(values)
        } catch (ex: IllegalStateException) {
            Logger2.log(Log.INFO, TAG, "sendResult error", ex)
        } finally {
            // Cleared even on error, so a later signIn is not refused as pending.
            pendingResult = null
        }
    }

    fun signIn(result: MethodChannel.Result, serverClientId: String?) {
        if (pendingResult != null) {
            Logger2.warn(TAG, "signIn ignored because another request is pending")
            result.success(
                buildResultMap(
                    "google_native_login_pending",
                    "another google native login is pending"
                )
            )
            return
        }

        // A blank id, or one for which the check against the .apps.googleusercontent.com suffix
        // returns false, is replaced by the default_web_client_id string resource. getIdentifier
        // returns 0 when that resource is absent, which gives null.
        val resolvedServerClientId = if (serverClientId.isNullOrEmpty() || !s_2.g(serverClientId, ".apps.googleusercontent.com", false)) {
            val i = activity.resources.getIdentifier(
                "default_web_client_id",
                "string",
                activity.packageName
            )
            if (i != 0) activity.getString(i) else null
        } else {
            serverClientId
        }
        var gmsVersion = "not_found"
        try {
            val pInfo = activity.packageManager.getPackageInfo(
                "com.google.android.gms",
                0
            )
            // Formats as versionName(code), using longVersionCode from Android P onward and the
            // int versionCode below it. If the package is not installed, the value stays
            // not_found.
            gmsVersion = "${pInfo.versionName}(${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else @Suppress("DEPRECATION") pInfo.versionCode.toLong()})"
        } catch (ignore: PackageManager.NameNotFoundException) {}
        val availability = b.e.b(activity, c_2.a)
        Logger2.info(
            TAG,
            "env sdk=${Build.VERSION.SDK_INT} manufacturer=${Build.MANUFACTURER} model=${Build.MODEL} gms=$gmsVersion availability=$availability serverClientIdTail=${resolvedServerClientId?.let { w_2.w(it) }}"
        )

        if (resolvedServerClientId.isNullOrEmpty()) {
            result.success(
                buildResultMap(
                    "google_native_missing_server_client_id",
                    "serverClientId is empty"
                )
            )
            return
        }

        // From here on, outcomes are answered through sendResult.
        pendingResult = result
        try {
            // Derives sign-in options from the defaults with the resolved server client id.
            val defaultOptions = GoogleSignInOptions.k
            HashSet<Scope>()
            HashMap<Any?, Any?>()
            kh.s_2.i(defaultOptions)
            val scopes = HashSet<Scope>(defaultOptions.b)
            val inheritedFlag = defaultOptions.e
            val inheritedSecondFlag = defaultOptions.f
            val existingClientId = defaultOptions.g
            val account = defaultOptions.c
            val inheritedText = defaultOptions.h
            val inheritedMap = GoogleSignInOptions.P(defaultOptions.i)
            val inheritedSecondText = defaultOptions.j
            kh.s_2.f(resolvedServerClientId)
            // The condition is true only when the default options carry no server client id or the
            // same id as the resolved one.
            kh.s_2.a(
                "two different server client ids provided",
                existingClientId == null || existingClientId == resolvedServerClientId
            )
            scopes.add(GoogleSignInOptions.l)
            if (scopes.contains(GoogleSignInOptions.o)) {
                val removableScope = GoogleSignInOptions.n
                if (scopes.contains(removableScope)) {
                    scopes.remove(removableScope)
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.m)
            }
            // The resolved id replaces the default id and the fourth argument is forced to true.
            // The other settings are carried over from the defaults.
            val options = GoogleSignInOptions(
                3,
                ArrayList(scopes),
                account,
                true,
                inheritedFlag,
                inheritedSecondFlag,
                resolvedServerClientId,
                inheritedText,
                inheritedMap,
                inheritedSecondText
            )
            signInClient = i1.a_2.o(activity, options)
            // When the returned task completes, it is handed to handleSignInResult.
            signInClient.e()
                ?.addOnCompleteListener { completedTask ->
                    @Suppress("UNCHECKED_CAST")
                    handleSignInResult(completedTask as q_2<GoogleSignInAccount>)
                }
        } catch (t: Throwable) {
            // Any throwable while building the options or starting the client is answered as
            // google_native_sign_in_error, and pendingResult is cleared.
            Logger2.log(Log.INFO, TAG, "signIn error", t)
            sendResult(
                buildResultMap(
                    "google_native_sign_in_error",
                    t.message ?: t.toString()
                )
            )
        }
    }
}
