// Stand-in for Glide's merged option updaters (renamed dispatch.IndexedDispatcher): kind 3 is the empty updater, which adds nothing to the digest.
package dispatch;

import app.imaging.OptionUpdater;
import java.security.MessageDigest;

public final class IndexedDispatcher implements OptionUpdater {
    public final int kind;

    public IndexedDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void update(byte[] keyByteArray, Object value, MessageDigest messageDigest) {
    }
}
