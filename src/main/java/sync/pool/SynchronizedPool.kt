/*
 * Serializes acquire and release of the inherited ObjectPool behind one private lock, so several
 * threads can share a single pool.
 */
package sync.pool

import pool.ObjectPool

class SynchronizedPool(maxPoolSize: Int) : ObjectPool(maxPoolSize) {

    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
