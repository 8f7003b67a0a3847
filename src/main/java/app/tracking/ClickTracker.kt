package app.tracking

import android.view.View
import com.dalvenix.core.log.L
import mapping.MappingImpl

object ClickTracker {
    /** Logs a click on host inside root under the mapping's event name. */
    @JvmStatic
    fun trackClick(mapping: MappingImpl, root: View, host: View) {
        L.info("ClickTracker", "click %s on %s in %s", mapping.eventName, host.javaClass.simpleName, root.javaClass.simpleName)
    }
}
