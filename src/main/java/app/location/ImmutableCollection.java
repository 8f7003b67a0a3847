/*
 * Base for read-only collections that view a slice of an array: subclasses supply the array,
 * offset, end, size and copyInto, both toArray forms are built on copyInto, and every mutator
 * throws UnsupportedOperationException.
 */
package app.location;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Read-only collection backed by a slice of an array; every mutator throws.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract Object[] internalArray();

    public abstract int internalOffset();

    public abstract int internalEnd();

    public abstract boolean isPartial();

    /** Copies the elements into array from index 0 and returns how many were copied. */
    public abstract int copyInto(Object[] array);

    /**
     * Keeps the Collection contract: a too-small array is replaced by a new one of the same
     * component type and exact size; a larger one gets null just past the elements, e.g. size 3 in
     * a length-5 array nulls index 3.
     */
    @Override
    public final Object[] toArray(Object[] array) {
        int size = size();
        if (array.length < size) {
            array = (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
        } else if (array.length > size) {
            array[size] = null;
        }
        copyInto(array);
        return array;
    }

    @Override
    public final Object[] toArray() {
        // The zero-length array forces a fresh Object[] of size() elements; for an empty
        // collection that shared zero-length array itself is returned.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
