/*
 * Serves three unrelated roles for the id it is built with. As a ConfigSource it returns a Boolean
 * read from one of three flag holders, chosen by _id. As a VersionSelector it compares a local and
 * a remote version and records which one to pick. It also syncs a rounded card drawable with its
 * CardView's padding flags and sets the delegate's content insets. The companion holds ready
 * instances for ids 0, 1 and 2.
 */
package app.flags3

import android.content.Context

import androidx.appcompat.app.s_2
import androidx.cardview.widget.CardView

import app.card.RoundedCardDrawable
import app.card.ShadowPadding
import app.selection.VersionSelection
import app.versions.VersionSelector
import app.versions.VersionSource

import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.d9_2
import com.google.android.gms.internal.measurement.e9_2
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.y8_2

import kotlin.math.ceil

class ConfigProvider(@JvmField val _id: Int) : ConfigSource, VersionSelector {

    /**
     * Ids 0 and 1 each read their own flag, and every other id takes the last branch, including
     * the id 4 that the secondary constructor sets. Each value is cast to Boolean, so a
     * non-Boolean value throws ClassCastException.
     */
    override fun getValue(): Any? {
        when (_id) {
            0 -> {
                val flags = FlagRegistry.flags
                y8_2.b.get()
                return a9_2.e.b() as Boolean
            }
            1 -> {
                val flags = FlagRegistry.flags
                val flagSet = e9_2.b.a.a as f9_2
                return g9_2.a.b() as Boolean
            }
            else -> {
                val flagSet = b9_2.b.a.a as c9_2
                val booleanValue = d9_2.a.b() as Boolean
                return booleanValue
            }
        }
    }

    companion object {
        @JvmField
        val sdkFlag = ConfigProvider(0)

        @JvmField
        val channelFlag = ConfigProvider(1)

        @JvmField
        val cachedFlag = ConfigProvider(2)
    }

    /**
     * The selection is 0 only when both versions are 0. Otherwise it is 1 when the local version
     * is lower and -1 when it is equal or higher. For example, local 3 and remote 5 give 1, 5 and
     * 5 give -1, and 0 and 0 give 0.
     */
    override fun resolveFlagValue(context: Context?, flagName: String?, evalResult: VersionSource): VersionSelection {
        val configInfo = VersionSelection()
        val minThreshold = evalResult.localVersion(context, flagName)
        val sampleRate = evalResult.remoteVersion(context, flagName, true)
        configInfo.localVersion = minThreshold
        configInfo.remoteVersion = sampleRate
        if (minThreshold == 0 && sampleRate == 0) {
            configInfo.selection = 0
        } else {
            configInfo.selection = if (minThreshold < sampleRate) 1 else -1
        }
        return configInfo
    }

    fun updatePadding(delegate: s_2, padding: Float) {
        val drawable = delegate.b as RoundedCardDrawable
        val cardView = delegate.c as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable's bounds are recomputed and redrawn only when the padding or one of the two
        // card flags changed, so a repeated call with the same values does no drawable work.
        if (padding != drawable.padding || drawable.useCompatPadding != useCompatPadding ||
            drawable.preventCornerOverlap != preventCornerOverlap
        ) {
            drawable.padding = padding
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // With compat padding off, the card reserves no inset for its shadow.
        if (!cardView.useCompatPadding) {
            delegate.n(0, 0, 0, 0)
            return
        }
        val current = delegate.b as RoundedCardDrawable
        val currentPadding = current.padding
        val cornerRadius = current.cornerRadius
        // The insets come from the drawable's current padding and corner radius and are rounded
        // up, so a shadow width of 2.3 gives an inset of 3. The horizontal value goes to left and
        // right and the vertical value to top and bottom.
        val horizontal = ceil(ShadowPadding.horizontal(currentPadding, cornerRadius, cardView.preventCornerOverlap)).toInt()
        val vertical = ceil(ShadowPadding.vertical(currentPadding, cornerRadius, cardView.preventCornerOverlap)).toInt()
        delegate.n(horizontal, vertical, horizontal, vertical)
    }

    /**
     * None of the five arguments are kept. Every instance built here has id 4, which getValue
     * serves through its last branch.
     */
    constructor(
        class2ContextualFactory: kotlin.collections.c0_2,
        polyBase2Serializers: kotlin.collections.c0_2,
        polyBase2DefaultSerializerProvider: kotlin.collections.c0_2,
        polyBase2NamedSerializers: kotlin.collections.c0_2,
        polyBase2DefaultDeserializerProvider: kotlin.collections.c0_2
    ) : this(4)
}
