// Stand-in for Glide's GifFrameLoader (obfuscated kb.g_2: a = the decoder, whose d is the GIF data).
package kb;

import java.nio.ByteBuffer;

public class g_2 {
    public final Decoder a;

    public g_2(ByteBuffer data) {
        this.a = new Decoder(data);
    }

    public static final class Decoder {
        public final ByteBuffer d;

        Decoder(ByteBuffer data) {
            this.d = data;
        }
    }
}
