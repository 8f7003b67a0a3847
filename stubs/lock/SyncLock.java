// Stand-in for the AppMonitor SDK's lock class (renamed lock.SyncLock); only its class object is locked.
package lock;

public final class SyncLock {
    private SyncLock() {}
}
