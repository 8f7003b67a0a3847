package app.media;

import java.util.UUID;

/** Media constants: the default (all-zero) DRM scheme id. */
public final class MediaConstants {
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);

    private MediaConstants() {
    }
}
