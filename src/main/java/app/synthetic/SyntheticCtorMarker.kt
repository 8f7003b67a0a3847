package app.synthetic

import kotlin.jvm.internal.DefaultConstructorMarker

// Holds only a constructor that takes a DefaultConstructorMarker.
@Suppress("UNUSED_PARAMETER")
class SyntheticCtorMarker(marker: DefaultConstructorMarker?)
