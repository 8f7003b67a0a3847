/*
 * Read-only bidirectional cursor over an ImmutableList. cursor is the index that next() returns:
 * next reads and then advances, previous steps back and then reads. The list size is captured at
 * construction, and add and set throw.
 */
package app.location;

import com.google.android.gms.internal.play_billing.b0_2;

import app.checks.Checks;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends b0_2 implements ListIterator {
    public final int size;
    public int cursor;
    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList immutableList, int index) {
        super(3);
        int size = immutableList.size();
        // A position equal to size is allowed and means nothing is left for next().
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Checks.badPositionIndex(index, size, "index"));
        }
        this.size = size;
        this.cursor = index;
        this.list = immutableList;
    }

    public final Object elementAt(int i) {
        // Bounds and null checks come from the list's own get.
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor;
        this.cursor = i + 1;
        return elementAt(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor - 1;
        this.cursor = i;
        return elementAt(i);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
