// Stand-in for a Facebook SDK manager class (renamed sync.SyncManager), named as a crash-shield key only.
package sync;

public final class SyncManager {
    private SyncManager() {}
}
