/*
 * Holds at most one non-null value. The empty state is a single shared instance with a null field,
 * so isPresent, get, hashCode and toString all branch on that null.
 */
package j$.util;

import java.util.NoSuchElementException;

public final class Optional<T> {
    private static final Optional b = new Optional();
    private final Object a;

    private Optional(Object obj) {
        // getClass on null throws NullPointerException, so of rejects a null value at
        // construction.
        obj.getClass();
        this.a = obj;
    }

    private Optional() {
        this.a = null;
    }

    public static <T> Optional<T> empty() {
        // Every call to empty() returns the same instance b.
        return b;
    }

    public static <T> Optional<T> of(T obj) {
        return new Optional<>(obj);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Optional)) {
            return false;
        }
        return j_2.p(this.a, ((Optional) obj).a);
    }

    public T get() {
        Object obj = this.a;
        if (obj == null) {
            throw new NoSuchElementException("No value present");
        }
        return (T) obj;
    }

    public final int hashCode() {
        Object obj = this.a;
        if (obj != null) {
            return obj.hashCode();
        }
        // An empty Optional hashes to 0; a present one uses its value's hash.
        return 0;
    }

    public boolean isPresent() {
        return this.a != null;
    }

    public final String toString() {
        Object obj = this.a;
        return obj != null ? String.format("Optional[%s]", obj) : "Optional.empty";
    }
}
