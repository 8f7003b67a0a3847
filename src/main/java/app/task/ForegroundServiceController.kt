package app.task

import foreground.MicrophoneState

/**
 * Switches the microphone type of the room's running foreground service.
 */
object ForegroundServiceController {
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
