/*
 * Presents an enum's constants as a read-only, random-access list backed by the given array, with
 * each constant expected at its ordinal. Index and membership checks look only at that one slot,
 * comparing by identity, so they take constant time. Serialization writes a proxy in place of the
 * list.
 */
package enums

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.RandomAccess
import kotlin.collections.AbstractList

// Enum constants sit at their ordinal, so lookups go straight to that slot.
public class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), EnumEntries<E>, RandomAccess, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }
    /**
     * Enum constants are unique, so first and last index agree; a constant of another enum whose
     * ordinal is in range fails the identity check and yields -1.
     */
    override fun indexOf(element: E): Int = element.ordinal.takeIf { entries.getOrNull(it) === element } ?: -1
    override fun lastIndexOf(element: E): Int = element.ordinal.takeIf { entries.getOrNull(it) === element } ?: -1
    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element

    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)

    private fun readObject(stream: ObjectInputStream): Unit = throw InvalidObjectException("Deserialization is supported via proxy only")
}
