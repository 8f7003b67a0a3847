package app.flags3

import app.cache.BackingMap
import app.checks.ArgumentChecks

/**
 * Cache of EES configs keyed by app id that fills misses from the database.
 */
class ConfigCache(@JvmField val crossBuildHelper: ConfigStore) :
    androidx.recyclerview.widget.k1_2(20) {
    override fun c(o: Any?): Any? {
        val appId = o as String?
        ArgumentChecks.checkNotEmpty(appId)
        crossBuildHelper.ensureInitialized()
        ArgumentChecks.checkNotEmpty(appId)
        val database = crossBuildHelper.components.database
        Components.checkInitialized(database)
        val config = database.queryConfig(appId)
            ?: return null
        val log = (crossBuildHelper.container as ServiceContainer).log
        ServiceContainer.checkComponent(log)
        log.debug.write(appId, "Populate EES config from database on cache miss. appId")
        crossBuildHelper.updateConfig(
            appId,
            crossBuildHelper.parseConfig(appId, config.c as ByteArray?)
        )
        // Copy the backing map under the cache lock and read the entry from the copy.
        val cache = crossBuildHelper.configCache
        val snapshot = LinkedHashMap<Any?, Any?>()
        synchronized(cache.g) {
            val entries = ((cache.f as BackingMap).map as LinkedHashMap<*, *>).entries
            for (entry in entries) {
                snapshot[entry.key] = entry.value
            }
        }
        return snapshot[appId] as com.google.android.gms.internal.measurement.e0_2?
    }
}
