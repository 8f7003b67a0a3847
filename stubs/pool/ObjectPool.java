// Stand-in for a simple object pool (renamed pool.ObjectPool): keeps up to maxSize released objects for reuse.
package pool;

public class ObjectPool {
    private final Object[] items;
    private int size;

    public ObjectPool(int maxSize) {
        items = new Object[maxSize];
    }

    public synchronized Object acquire() {
        if (size == 0) return null;
        Object o = items[--size];
        items[size] = null;
        return o;
    }

    public synchronized boolean release(Object o) {
        if (size == items.length) return false;
        items[size++] = o;
        return true;
    }
}
