// Stand-in for ExoPlayer's MediaCodecAdapter frame-rendered listener registration (renamed app.codec.HandlerRegistry).
package app.codec;

import android.os.Handler;

public interface HandlerRegistry {
    void register(Object listener, Handler handler);
}
