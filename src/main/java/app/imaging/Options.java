/*
 * Set of option values used as a cache key: the digest, equality and hash all come from the
 * backing map of Option to value. Each entry's updater feeds the digest with that option's key
 * bytes and its stored value.
 */
package app.imaging;

import java.security.MessageDigest;

import maps.HashCachingArrayMap;

public final class Options implements Key {
    public final HashCachingArrayMap values = new HashCachingArrayMap(0);

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size; i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            OptionUpdater updater = option.updater;
            // Key bytes are computed lazily and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public Object getValue(Option option) {
        // containsKey decides, so a stored value wins over the option's default even when it is
        // null; any Option with the same key finds the entry.
        return values.containsKey(option) ? values.get(option) : option.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            Options other = (Options) obj;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
