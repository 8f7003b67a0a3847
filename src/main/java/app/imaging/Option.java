/*
 * Named option with a default value and an updater that writes it into a cache-key digest.
 * Identity is the key string alone: equals and hashCode ignore value and updater, so two options
 * sharing a key are the same map entry. keyBytes is filled lazily by Options.updateDigest and is
 * volatile so the cached bytes are seen across threads.
 */
package app.imaging;

import android.text.TextUtils;

import dispatch.IndexedDispatcher;

public final class Option {
    public final String key;
    public final Object value;
    public final OptionUpdater updater;
    public volatile byte[] keyBytes;

    public Option(String key, Object value, OptionUpdater updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    // Creates an option that uses the default cache-key updater.
    public static Option of(Object value, String key) {
        // Takes value before key, the reverse of the constructor's order.
        return new Option(key, value, DEFAULT_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }

    public static final IndexedDispatcher DEFAULT_UPDATER = new IndexedDispatcher(3);
}
