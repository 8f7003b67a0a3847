// Stand-in for AndroidX TextDirectionHeuristicsCompat's first-strong algorithm (renamed bidi.BidiState).
package bidi;

public final class BidiState {
}
