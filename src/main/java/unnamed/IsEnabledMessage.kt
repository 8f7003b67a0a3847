package unnamed

/**
 * The isEnabled call's answer: whether the window keeps the screen on.
 */
class IsEnabledMessage(@JvmField val enabled: Boolean?)
