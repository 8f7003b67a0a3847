// Stand-in for Glide's ArrayPool (renamed pool.ArrayPool): lends byte arrays and takes them back.
package pool;

public interface ArrayPool {
    Object get(int size, Class arrayClass);

    void put(Object array);
}
