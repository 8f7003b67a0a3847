package app.scheduler;

/**
 * Type of the value handed to MarsClient.destroyMars: a non-null marker asks for Mars to be started
 * again after the teardown.
 */
public interface AbstractMarker {
}
