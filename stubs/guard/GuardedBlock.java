// Stand-in for Datatransport's SynchronizationGuard.CriticalSection (renamed guard.GuardedBlock): work run under the store's guard.
package guard;

public interface GuardedBlock {
    Object execute();
}
