package enums

import java.io.Serializable

// Serialized form of an entries list: only the enum class is written.
class EnumEntriesSerializationProxy<E : Enum<E>>(
    entries: Array<out E>
) : Serializable {
    /**
     * Only the array's component type is kept; constants are rebuilt from it on read.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = com.bumptech.glide.d_2.e(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
