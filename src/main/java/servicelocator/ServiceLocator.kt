package servicelocator

import com.dalvenix.core.log.L
import serviceconfig.ServiceConfig

/**
 * Finds the one instance of a registered service: created by reflection (no-argument constructor)
 * on first use and kept. Unregistered keys and failed creations give null.
 */
object ServiceLocator {
    @JvmField
    val serviceConfig = ServiceConfig()

    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> get(key: Class<T>): T? {
        synchronized(services) {
            services[key]?.let { return key.cast(it) }
            val path = serviceConfig.getServicePath(key)
            if (path == null) {
                L.error("ServiceLocator", "get %s fail: not registered", key)
                return null
            }
            return try {
                val service = key.cast(Class.forName(path).getDeclaredConstructor().newInstance())
                services[key] = service as Any
                service
            } catch (e: Exception) {
                L.error("ServiceLocator", "get %s fail (%s): %s", key, path, e)
                null
            }
        }
    }
}
