package app.task

import android.content.SharedPreferences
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
}
