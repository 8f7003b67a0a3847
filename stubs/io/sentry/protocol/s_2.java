// Stand-in for Sentry's SentryId (renamed io.sentry.protocol.s_2): a 32-hex-digit id; b is the empty id.
package io.sentry.protocol;

import java.util.Locale;
import java.util.UUID;

public final class s_2 {
    public static final s_2 b = new s_2("00000000000000000000000000000000");

    private final String id;

    public s_2(String id) {
        String value = id == null ? "" : id.replace("-", "").toLowerCase(Locale.ROOT);
        // A null id or one of the wrong length gets a random id here, where Sentry's SentryId
        // throws.
        if (value.length() != 32) {
            value = UUID.randomUUID().toString().replace("-", "");
        }
        this.id = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof s_2 && ((s_2) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
