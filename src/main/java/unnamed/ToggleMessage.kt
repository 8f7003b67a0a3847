package unnamed

/**
 * The toggle call's argument: whether the screen is to be kept on.
 */
class ToggleMessage(@JvmField val enable: Boolean?)
