package storage;

/**
 * APM's storage options as ApmPlugin builds them (mode, flag) with the scheduler of its tasks.
 */
public final class StorageOptions {
    public final int mode;
    public final boolean flag;
    public Object scheduler;

    public StorageOptions(int mode, boolean flag) {
        this.mode = mode;
        this.flag = flag;
    }
}
