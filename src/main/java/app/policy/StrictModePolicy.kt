package app.policy

import kotlin.collections.c0_2
import kotlin.collections.d0_2
import kotlin.collections.j0

@Suppress("UNUSED_PARAMETER")
class StrictModePolicy(
    flags: d0_2,
    allowedViolations: c0_2
) {
    val flags: Set<*>

    // Always starts out empty; nothing from the passed map is copied.
    val allowedViolations: LinkedHashMap<Any?, Any?>

    companion object {
        val DEFAULT: StrictModePolicy = StrictModePolicy(d0_2.a, j0.c())
    }

    init {
        // The flags argument is stored by reference.
        this.flags = flags
        val map = LinkedHashMap<Any?, Any?>()
        this.allowedViolations = map
    }
}
