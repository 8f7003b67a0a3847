/*
 * Provides one Comparator whose fixed kind number picks one of many unrelated orderings. Each
 * branch casts both arguments to the type that kind expects, so a wrong type throws
 * ClassCastException. Kinds 8 to 11 compare lists by reducing each one to its first or largest
 * element. Kind 10 builds fresh instances of kinds 12 and 13 to choose and then compare those
 * largest elements. Any kind without its own branch falls through to the TimedEntry ordering at
 * the end.
 */
package app.sort

import ck.ChainStart
import ck.ChainedComparison
import g5.ItemHolder
import g5.KeyComparator
import io.sentry.c1_2
import java.io.File
import java.util.Collections
import java.util.Comparator
import n9.TimedItem
import nl.Element
import nl.KeyedElement
import app.pay.ScoredTrack
import app.pay.TrackCandidate
import app.pay.TrackEntry
import app.pay.TrackOption
import app.pay.TrackRanking
import p5.RankedValue
import ql.FileNaming
import r6.PrioritizedItem
import re.AnrFileRecord
import app.anr.AnrReportSender
import crash.shield.CrashShield
import ve.TimestampedRecord
import y4.PriorityEntry
import y6.SortedEntry
import y6.TimedEntry

/**
 * Stateless apart from kind, so one instance can be reused for any number of sorts.
 */
class SortComparator : Comparator<Any> {
    /**
     * Chosen once in the constructor; values other than 0 to 24 silently select the TimedEntry
     * ordering.
     */
    private val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun compare(obj1: Any, obj2: Any): Int {
        when (kind) {
            0 -> {
                obj1 as TimedItem
                obj2 as TimedItem

                // Subtracts the Long times and maps the difference to -1, 0 or 1, giving ascending
                // time: 10 against 7 gives c = 3 and returns 1.
                val c = obj1.time - obj2.time
                return if ((0L == c)) {
                    0
                } else if (c > 0L) {
                    1
                } else {
                    -1
                }
            }

            1 -> {
                obj1 as ItemHolder
                obj2 as ItemHolder
                // Ordering is whatever KeyComparator.compareKeys defines for the two item keys.
                return KeyComparator.compareKeys(obj1.item.key, obj2.item.key)
            }

            2 -> {
                obj1 as c1_2
                obj2 as c1_2

                // Identity check returns 0 without calling r() on either argument.
                if (obj1 === obj2) {
                    return 0
                } else {
                    // A zero from r().a is broken by comparing the string form of o().b, so the
                    // order depends on both.
                    val diff = obj1.r().a(obj2.r())
                    return if (diff != 0) diff else obj1.o().b.toString().compareTo(
                        obj2.o().b.toString()
                    )
                }
            }

            3 -> {
                obj1 as File
                obj2 as File
                // Oldest file first; Long.compare avoids subtracting the two timestamps.
                return java.lang.Long.compare(obj1.lastModified(), obj2.lastModified())
            }

            19 -> {
                obj1 as ByteArray
                obj2 as ByteArray
                // Length decides first, so a shorter array always sorts before a longer one
                // regardless of content.
                if (obj1.size == obj2.size) {
                    for (i in obj1.indices) {
                        val b1 = obj1[i]
                        val b2 = obj2[i]
                        // Kotlin bytes are signed, so 0x80 counts as -128 and sorts before 0; [1,
                        // 2] against [1, 5] returns 2 - 5 = -3.
                        if (b1 != b2) return b1 - b2
                    }
                    return 0
                }
                return obj1.size - obj2.size
            }

            15 -> {
                obj1 as RankedValue
                obj2 as RankedValue
                // Float.compare puts NaN after every other weight and -0.0 before 0.0.
                return java.lang.Float.compare(obj1.weight, obj2.weight)
            }

            21 -> {
                obj1 as AnrFileRecord
                obj2 as AnrFileRecord
                // A null first timestamp returns -1 even when the second is also null; otherwise a
                // null second timestamp returns 1, so nulls lead.
                val timestamp = obj1.timestamp
                if (timestamp == null) {
                    return -1
                } else {
                    val otherTimestamp = obj2.timestamp ?: return 1
                    // Non-null timestamps sort newest first: obj1 = 5 and obj2 = 3 gives 3 < 5,
                    // returns -1, and 5 comes first.
                    return if (otherTimestamp < timestamp) -1 else if (otherTimestamp == timestamp) 0 else 1
                }
            }

            20 -> {
                obj1 as AnrFileRecord
                obj2 as AnrFileRecord
                // Same ordering as kind 21, but it is skipped when CrashShield ignores
                // AnrReportSender, and any throwable is reported; both cases end at the final
                // return 0, treating the pair as equal.
                if (!CrashShield.isIgnored(AnrReportSender::class.java)) {
                    try {
                        val timestamp = obj1.timestamp
                        if (timestamp == null) {
                            return -1
                        } else {
                            val otherTimestamp = obj2.timestamp ?: return 1
                            return if (otherTimestamp < timestamp) -1 else if (otherTimestamp == timestamp) 0 else 1
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(e, AnrReportSender::class.java)
                    }
                }
                return 0
            }

            4 -> {
                obj1 as File
                obj2 as File
                // Arguments are swapped relative to kind 3, so the newest file comes first.
                return java.lang.Long.compare(obj2.lastModified(), obj1.lastModified())
            }

            16 -> {
                obj1 as File
                obj2 as File
                // Reverse lexicographic order by file name.
                return obj2.name.compareTo(obj1.name)
            }

            17 -> {
                obj1 as File
                obj2 as File

                // Compares only the first FileNaming.prefixLength characters; a shorter name makes
                // substring throw StringIndexOutOfBoundsException.
                return obj1.name.substring(0, FileNaming.prefixLength)
                    .compareTo(obj2.name.substring(0, FileNaming.prefixLength))
            }

            5 -> {
                obj1 as Element
                obj2 as Element
                // Both elements must also be KeyedElement, or the second cast throws.
                return (obj1 as KeyedElement).key.compareTo((obj2 as KeyedElement).key)
            }

            6 -> {
                obj1 as androidx.media3.common.b
                obj2 as androidx.media3.common.b
                // Subtracting in reverse puts the larger i first.
                return obj2.i - obj1.i
            }

            7 -> {
                obj1 as Int
                obj2 as Int

                // -1 always sorts before any other value, and two -1s are equal; other values sort
                // ascending, so 5 against 3 returns 2.
                return if (obj1 == -1) {
                    if (obj2 == -1) {
                        0
                    } else {
                        -1
                    }
                } else if (obj2 == -1) {
                    1
                } else {
                    obj1 - obj2
                }
            }

            24 -> {
                obj1 as SortedEntry
                obj2 as SortedEntry
                // Ascending by the order of each wrapped entry.
                return Integer.compare((obj1.entry).order, (obj2.entry).order)
            }

            14 -> {
                obj1 as RankedValue
                obj2 as RankedValue
                // Ascending by index.
                return obj1.index - obj2.index
            }

            22 -> {
                obj1 as TimestampedRecord
                obj2 as TimestampedRecord

                val timestamp = obj1.timestamp
                if (timestamp == null) {
                    // Same null-first, newest-first rule as kind 21, applied to TimestampedRecord.
                    return -1
                } else {
                    val otherTimestamp = obj2.timestamp ?: return 1
                    return if (otherTimestamp < timestamp) -1 else if (otherTimestamp == timestamp) 0 else 1
                }
            }

            23 -> {
                obj1 as PriorityEntry
                obj2 as PriorityEntry
                val compare = Integer.compare(obj1.priority, obj2.priority)
                // Ascending priority, with equal priorities ordered by name.
                return if ((compare == 0)) obj1.name.compareTo(obj2.name) else compare
            }

            8 -> {
                obj1 as List<Any>
                obj2 as List<Any>
                // Lists are ranked by their first TrackEntry only, so an empty list throws
                // IndexOutOfBoundsException.
                return Integer.compare((obj1[0] as TrackEntry).rank, (obj2[0] as TrackEntry).rank)
            }

            9 -> {
                obj1 as List<*>
                obj2 as List<*>
                // natural ordering of the elements
                val max1 = Collections.max(obj1 as List<Comparable<Any>>) as ScoredTrack
                val max2 = Collections.max(obj2 as List<Comparable<Any>>) as ScoredTrack
                // Each list's natural maximum is cast to ScoredTrack, and the two maxima decide
                // the result alone.
                return max1.compareWith(max2)
            }

            10 -> {
                obj1 as List<Any>
                obj2 as List<Any>
                // Chain step one compares each list's best option under kind 12; if that ties, the
                // list sizes decide.
                val chain = ChainedComparison.classify(
                    TrackOption.compareTracks(
                        Collections.max(
                            obj1,
                            SortComparator(12)
                        ) as TrackOption, Collections.max(
                            obj2,
                            SortComparator(12)
                        ) as TrackOption
                    )
                ).compareInts(obj1.size, obj2.size)
                // On a further tie, each list's best option under kind 13 is picked and the two
                // are compared again with kind 13.
                val max1 = Collections.max(obj1, SortComparator(13)) as TrackOption
                val max2 = Collections.max(obj2, SortComparator(13)) as TrackOption
                return chain.compareWith(max1, max2, SortComparator(13)).result()
            }

            11 -> {
                obj1 as List<Any>
                obj2 as List<Any>
                // Only the first TrackCandidate of each list is compared, so an empty list throws.
                return (obj1[0] as TrackCandidate).compareWith(obj2[0] as TrackCandidate)
            }

            12 -> {
                return TrackOption.compareTracks(obj1 as TrackOption, obj2 as TrackOption)
            }

            13 -> {
                obj1 as TrackOption
                obj2 as TrackOption

                // The direction comes from obj1 alone: valueOrder when obj1 is within limits and
                // supported, otherwise its inverse.
                val isDefaultOrder = obj1.withinLimits && obj1.supported
                val ordering = if (isDefaultOrder) {
                    TrackRanking.valueOrder
                } else {
                    TrackRanking.valueOrder.inverted()
                }
                // throws if config is null
                obj1.config.javaClass

                // Primary values are compared first, then secondary values, both with the same
                // chosen ordering.
                return ChainStart.active.compareWith(
                    obj1.primaryValue,
                    obj2.primaryValue,
                    ordering
                ).compareWith(obj1.secondaryValue, obj2.secondaryValue, ordering).result()
            }

            18 -> {
                obj1 as PrioritizedItem
                obj2 as PrioritizedItem
                // Swapped arguments give the highest priority first.
                return Integer.compare(obj2.priority, obj1.priority)
            }

            else -> {
                // Ascending time, used for every kind not listed above.
                obj1 as TimedEntry
                obj2 as TimedEntry
                return java.lang.Long.compare((obj1.time), (obj2.time))
            }
        }
    }
}
