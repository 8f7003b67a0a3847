package app.metadata

import android.graphics.Typeface
import java.nio.ByteBuffer

/** The emoji font and its metadata table. */
class EmojiMetadata(val typeface: Typeface, val metadata: ByteBuffer)
