// Stand-in for media3's MediaCodecAdapter.Configuration (renamed mediacodec.CodecConfig): codec info, format, media format, surface and crypto.
package mediacodec;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

public class CodecConfig {
    public final CodecInfo codecInfo;
    public final Format format;
    public final MediaFormat mediaFormat;
    public final Surface surface;
    public final MediaCrypto crypto;

    public CodecConfig(CodecInfo codecInfo, Format format, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto) {
        this.codecInfo = codecInfo;
        this.format = format;
        this.mediaFormat = mediaFormat;
        this.surface = surface;
        this.crypto = crypto;
    }

    /** media3's MediaCodecInfo: the codec name. */
    public static class CodecInfo {
        public final String name;

        public CodecInfo(String name) {
            this.name = name;
        }
    }

    /** media3's Format: m the sample MIME type. */
    public static class Format {
        public final String m;

        public Format(String m) {
            this.m = m;
        }
    }
}
