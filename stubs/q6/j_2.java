// Stand-in for media3's SubtitleParser.Factory (obfuscated q6.j_2): cue replacement behaviour a, parser f and support j for a format.
package q6;

import androidx.media3.common.b;

public interface j_2 {
    int a(b format);

    l_2 f(b format);

    boolean j(b format);
}
