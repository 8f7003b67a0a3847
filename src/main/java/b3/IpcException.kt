package b3

/**
 * A wakelock call made while no activity is attached.
 */
class IpcException : Exception()
