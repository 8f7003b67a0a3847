// Stand-in for Emoji2's EmojiSpan (obfuscated b4.x_2): a replacement span over one emoji.
package b4;

import android.text.style.ReplacementSpan;

public abstract class x_2 extends ReplacementSpan {
}
