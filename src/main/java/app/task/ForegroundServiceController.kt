package app.task

import android.content.SharedPreferences
import android.util.Log
import foreground.MicrophoneState

/**
 * Switches the microphone type of the room's running foreground service; also holds the network SDK
 * settings read at start: the preferences and the target cookie named in them.
 */
object ForegroundServiceController {
    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var targetCookie: TargetCookie? = null

    /**
     * Asks the running service again, with the microphone type on or off. False when the service
     * is not running or there is no context to reach it.
     */
    @JvmStatic
    fun updateForeground(enableMicrophone: Boolean): Boolean {
        if (!MicrophoneState.created) {
            return false
        }
        return MicrophoneState.startService(enableMicrophone)
    }

    /**
     * A failed channel call as the error reply list: error class name, message, then cause and
     * stack trace.
     */
    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> {
        return listOf(
            exception.javaClass.simpleName,
            exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
        )
    }
}
