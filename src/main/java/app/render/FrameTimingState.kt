/*
 * Holds per-stream frame timing state: an owner, a stats object, an event queue, queues of
 * MediaSample formats and Long timestamps, a long ring buffer, current and default formats and the
 * last frame time. The first constructor stores its values as given. The second creates empty
 * queues and a 16-slot ring buffer and leaves the time unset. reset clears the ring buffer and the
 * time, keeps only the newest queued timestamp, and adopts the newest queued format when none is
 * current. It casts the queue fields to their concrete classes, so it relies on them holding what
 * the second constructor creates.
 */
package app.render

import app.dispatch5.DispatchingHandler
import app.media.MediaSample
import app.queue.EventQueue
import app.util.Assertions

class FrameTimingState {

    constructor(
        context: String?,
        title: String,
        description: String,
        offset: Long,
        lastFrameTime: Long,
        formatQueue: String?,
        timestampQueue: Int?,
        ringBuffer: Long?,
        currentFormat: Int?,
        defaultFormat: String?
    ) {
        this.context = context
        this.title = title
        this.description = description
        this.offset = offset
        this.lastFrameTime = lastFrameTime
        this.formatQueue = formatQueue
        this.timestampQueue = timestampQueue
        this.ringBuffer = ringBuffer
        this.currentFormat = currentFormat
        this.defaultFormat = defaultFormat
    }

    constructor(
        owner: DispatchingHandler,
        player: PlaybackStats
    ) {
        this.context = owner
        this.title = player
        this.description = EventQueue()
        this.formatQueue =
            com.google.android.material.textfield.n(2, 0.toByte())

        this.timestampQueue =
            com.google.android.material.textfield.n(2, 0.toByte())

        this.ringBuffer = androidx.datastore.preferences.protobuf.n().let { queue ->
            // Round up the initial capacity to the next power of two that is >= capacity.
            val capacity: Int = 16
            // A capacity of 16 is already a power of two and is kept; a value like 20 would become
            // highestOneBit(19) shl 1 = 32.
            val actualCapacity: Int =
                if (Integer.bitCount(capacity) == 1) {
                    capacity
                } else {
                    Integer.highestOneBit(capacity - 1) shl 1
                }

            queue.b = 0
            queue.c = 0

            queue.e = LongArray(actualCapacity)
            // d is set to the capacity minus one, 15 here, which is an all-ones mask matching the
            // length of the LongArray.
            queue.d = actualCapacity - 1
            queue
        }

        this.defaultFormat = MediaSample.DEFAULT
        // Unset time
        this.lastFrameTime = -9223372036854775807L
    }

    @JvmField
    var context: Any?
    @JvmField
    val title: Any?
    @JvmField
    val description: Any?
    @JvmField
    var offset: Long = 0L
    @JvmField
    var lastFrameTime: Long
    @JvmField
    val formatQueue: Any?
    @JvmField
    val timestampQueue: Any?
    @JvmField
    val ringBuffer: Any?
    @JvmField
    var currentFormat: Any? = null
    @JvmField
    var defaultFormat: Any?

    fun reset() {
        val formatQueue = formatQueue as com.google.android.material.textfield.n

        val ringBuffer = ringBuffer as androidx.datastore.preferences.protobuf.n
        ringBuffer.b = 0
        ringBuffer.c = 0

        // Unset time
        lastFrameTime = -9223372036854775807L

        val timestampQueue = timestampQueue as com.google.android.material.textfield.n
        if (timestampQueue.h() > 0) {
            Assertions.checkState(timestampQueue.h() > 0)
            // Calls e() until h() reports one entry, then passes the result of the final e() back
            // through a(0L, ...). That result must be a Long or the cast fails.
            while (timestampQueue.h() > 1) {
                timestampQueue.e()
            }

            val timestamp = timestampQueue.e() as Long
            timestampQueue.a(0L, timestamp)
        }

        val currentFormat = currentFormat as MediaSample?
        if (currentFormat == null) {
            // With no current format, the newest queued MediaSample becomes current after the
            // older ones are drained; when one is already set, formatQueue.b() is called instead.
            if (formatQueue.h() > 0) {
                Assertions.checkState(formatQueue.h() > 0)
                while (formatQueue.h() > 1) {
                    formatQueue.e()
                }

                val format = formatQueue.e() as MediaSample
                this.currentFormat = format
            }
        } else {
            formatQueue.b()
        }
    }
}
