package sync;

/**
 * A lock the SDK's global settings are guarded with.
 */
public final class Mutex {
}
