/*
 * Writes failed tasks' exceptions to L at level 4, tag DebugLogger.
 */
package app.channel

import com.dalvenix.core.log.L

object DebugLogger2 {
    @JvmStatic
    fun logException(e: Exception) {
        L.log(4, "DebugLogger", "task failed", e)
    }
}
