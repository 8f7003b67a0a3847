package app.storage

import android.content.Context
import com.dalvenix.core.util.Config
import com.tencent.mmkv.MMKV

/**
 * The newer form of Config: one MMKV store per name, cached by name, with value-first int and
 * long setters. A name opens the same store as Config.getInstance(context, name).
 */
class HeaderStore(name: String) : Config(name) {

    fun putString(key: String, value: String?): Boolean = setString(key, value)

    fun setInt(value: Int, key: String): Boolean = setInt(key, value)

    fun setLong(value: Long, key: String): Boolean = setLong(key, value)

    companion object {
        private val stores = HashMap<String, HeaderStore>()

        /** MMKV must be initialized once before any store opens. */
        @JvmStatic
        fun init(context: Context) {
            synchronized(Config::class.java) {
                if (!Config.initialized) {
                    MMKV.initialize(context)
                    Config.initialized = true
                }
            }
        }

        /** The process's default store, the one Config.getInstance(context) opens. */
        @JvmStatic
        fun getInstance(context: Context): HeaderStore = get(context, com.dalvenix.core.util.Utils.getProcessName())

        /** A null name is treated as the empty name. */
        @JvmStatic
        operator fun get(context: Context, name: String?): HeaderStore {
            init(context)
            synchronized(stores) {
                val id = (name ?: "") + ".configuration"
                return stores.getOrPut(id) { HeaderStore(id) }
            }
        }
    }
}
