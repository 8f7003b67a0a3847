/*
 * Holds process-wide connection settings as mutable globals that HttpFunction reads to build URLs
 * and headers. The token and uid are read again from HeaderStore on every access.
 */
package app.http2

import app.storage.HeaderStore
import com.dalvenix.core.app.BaseApp
import com.tencent.mmkv.MMKV

object HttpConfig {
    var scheme: String = "https"
    var shortHost: String = ""
    var shortPort: Int = 0
    var host: String = ""
    /**
     * Long-link URLs use only the first entry.
     */
    var ports: IntArray = intArrayOf(0)
    var hosts: Array<String> = arrayOf("")
    var servicePackage: String = ""
    var appId: String = ""
    var application: String = ""
    var packageName: String = ""
    @JvmStatic
    val token: String
        get() {
            val header = HeaderStore.getInstance(BaseApp.getContext())
            val s = header.getString("header-token", "");
            return s;

        }

    @JvmStatic
    val uid: Long
        get() {
            val header = HeaderStore.getInstance(BaseApp.getContext())
            // Locks the shared HeaderStore instance. When no MMKV is available the uid falls back
            // to 0.
            synchronized(header) {
                val mmkv: MMKV? = header.mmkv
                if (mmkv != null) {
                    return mmkv.decodeLong("header-uid", 0L)
                }
            }
            return 0L

        }
}
