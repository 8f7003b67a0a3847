package app.location;

import app.checks.Checks;

/**
 * View over a range of a parent ImmutableList without copying: index i maps to parent index offset
 * + i after a check against length. The constructor does not validate; ImmutableList.subList
 * checks the range before creating one.
 */
public final class SubList extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(ImmutableList parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int internalOffset() {
        return this.parent.internalOffset() + this.offset;
    }

    @Override
    public final int internalEnd() {
        // For example, with a parent offset of 0, offset 2 and length 3, the view covers backing
        // slots [2, 5).
        return this.parent.internalOffset() + this.offset + this.length;
    }

    @Override
    public final boolean isPartial() {
        // Always partial, so copyOf copies the elements out instead of returning the view.
        return true;
    }

    @Override
    public final Object get(int i) {
        Checks.checkElementIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final ImmutableList subList(int from, int to) {
        Checks.checkPositionIndexes(from, to, this.length);
        int offset = this.offset;
        // Nested ranges are resolved against the parent, so views never chain. For example, offset
        // 2 and subList(1, 3) become parent.subList(3, 5).
        return this.parent.subList(from + offset, to + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
