package unnamed

/**
 * What the wakelock channels are set up with; the handler works on it as the wakelock plugin.
 */
interface WakelockHostApi
