/*
 * Base for read-only random-access lists. Subclasses supply size, get and the backing-array
 * accessors, and this class builds equality, hashing, searching, iteration and sublists on top of
 * get. add, addAll, remove and set at an index throw UnsupportedOperationException. copyOf turns
 * any List into an array-backed EmptyImmutableList and rejects nulls. Sublists share storage
 * through SubList, and iteration goes through ImmutableListIterator.
 */
package app.location;

import app.checks.Checks;

import app.text.HashUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * One iterator is shared by all empty lists; with size 0 its cursor can never move, so sharing
     * it carries no state between callers.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR;

    static {
        EmptyImmutableList empty = EmptyImmutableList.EMPTY;
        EMPTY_ITERATOR = new ImmutableListIterator(empty, 0);
    }

    /**
     * An immutable list that is not partial is returned as is. A partial view is copied into its
     * own array so it no longer refers to its parent. Any other List is copied through toArray and
     * then scanned for nulls.
     */
    public static ImmutableList copyOf(List list) {
        if (list instanceof ImmutableCollection) {
            ImmutableList immutableList = (ImmutableList) list;
            if (immutableList.isPartial()) {
                Object[] array = immutableList.toArray(EMPTY_ARRAY);
                int length = array.length;
                // An empty result collapses to the shared EMPTY instance instead of a new object.
                if (length == 0) {
                    return EmptyImmutableList.EMPTY;
                }
                return new EmptyImmutableList(length, array);
            }
            return immutableList;
        }
        // The array from toArray becomes the new list's backing store, so every slot is checked
        // first; get would reject a null later anyway.
        Object[] array = list.toArray();
        int length = array.length;
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                // The capacity is the 9 characters of "at index " plus the decimal digits of i,
                // for example 2 + 9 = 11 when i is 12.
                int capacity = String.valueOf(i).length() + 9;
                String message = HashUtil.buildMessage(i, "at index ", new StringBuilder(capacity));
                throw new NullPointerException(message);
            }
        }
        return length == 0 ? EmptyImmutableList.EMPTY : new EmptyImmutableList(length, array);
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        // Uses indexOf, so contains(null) is false.
        return indexOf(obj) >= 0;
    }

    /**
     * Follows the List contract: equal to any List of the same size whose elements match pairwise
     * in order, compared with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        Object next;
        Object otherNext;
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                // RandomAccess lists are compared by index. Other lists are compared by stepping
                // both iterators together.
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        Object element = get(i);
                        Object other = list.get(i);
                        if (element != other && (element == null || !element.equals(other))) {
                            return false;
                        }
                    }
                    return true;
                }
                ImmutableListIterator ownIterator = listIterator(0);
                Iterator it = list.iterator();
                // The loop continues while each pair matches. It returns true only when both
                // iterators run out together, and falls to false on a mismatch or when only the
                // other list has elements left.
                do {
                    if (!ownIterator.hasNext()) {
                        return !it.hasNext();
                    }
                    if (!it.hasNext()) {
                        break;
                    }
                    next = ownIterator.next();
                    otherNext = it.next();
                } while (next == otherNext || (next != null && next.equals(otherNext)));
            }
        }
        return false;
    }

    @Override
    public int copyInto(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    /**
     * Uses the List.hashCode formula: start at 1, then hash*31 + element hash with int wraparound.
     * For example, element hashes 2 and 3 give (31 + 2) * 31 + 3 = 1026. Elements are taken to be
     * non-null.
     */
    @Override
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = (hash * 31) + get(i).hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        // Elements are never null, so a null search returns -1 without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end so the highest matching index is returned.
        for (int i = size() - 1; i >= 0; i--) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * Valid start positions run from 0 to size inclusive; size places the cursor after the last
     * element.
     */
    @Override
    public final ImmutableListIterator listIterator(int i) {
        int size = size();
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(Checks.badPositionIndex(i, size, "index"));
        }
        // An empty list only admits position 0, which is where the shared EMPTY_ITERATOR sits.
        return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int from, int to) {
        // Requires 0 <= from <= to <= size.
        Checks.checkPositionIndexes(from, to, size());
        int length = to - from;
        // A range as long as the list can only be 0 to size, so the list itself serves as the
        // sublist.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return EmptyImmutableList.EMPTY;
        }
        // Anything else is a view without copying. For example, on a size-5 list subList(1, 3) is
        // a SubList with offset 1 and length 2.
        return new SubList(this, from, length);
    }
}
