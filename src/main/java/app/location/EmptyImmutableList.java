/*
 * Array-backed ImmutableList that exposes the first length slots of an array it keeps as given,
 * without copying. EMPTY is the shared zero-length instance that other code returns for empty
 * lists.
 */
package app.location;

import app.checks.Checks;

import java.util.Objects;

public final class EmptyImmutableList extends ImmutableList {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public EmptyImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        // Elements sit in [0, length) of this array, which is the range SubList builds its offsets
        // on.
        return this.elements;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final int internalEnd() {
        return this.length;
    }

    @Override
    public final boolean isPartial() {
        // Returning false lets ImmutableList.copyOf hand this instance back unchanged.
        return false;
    }

    @Override
    public final int copyInto(Object[] array) {
        Object[] elements = this.elements;
        int length = this.length;
        // The target must have at least length slots starting at 0, or System.arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(elements, 0, array, 0, length);
        return length;
    }

    @Override
    public final Object get(int i) {
        // Bounds are checked against length, not the array size, so slots past length are never
        // readable.
        Checks.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        // A null slot fails here with NullPointerException rather than being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
