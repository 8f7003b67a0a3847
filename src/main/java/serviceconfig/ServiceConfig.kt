package serviceconfig

import com.dalvenix.core.log.L

/**
 * Maps a service interface (or base class) to the class name of its implementation. The first
 * registration of a key wins.
 */
class ServiceConfig {
    private val servicePaths = HashMap<Class<*>, String>()

    @Synchronized
    fun register(key: Class<*>, implClassName: String): Boolean {
        if (servicePaths.containsKey(key)) {
            L.error("ServiceConfig", "register fail: %s had register before", key)
            return false
        }
        servicePaths[key] = implClassName
        return true
    }

    @Synchronized
    fun getServicePath(key: Class<*>): String? = servicePaths[key]
}
