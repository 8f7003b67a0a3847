// Stand-in for AndroidX core's Consumer (renamed sync.pool.LayoutListener): takes one value.
package sync.pool;

public interface LayoutListener<T> {
    void accept(T value);
}
