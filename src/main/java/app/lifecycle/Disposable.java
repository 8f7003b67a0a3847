package app.lifecycle;

/**
 * Marks an object that holds resources until it is released.
 */
public interface Disposable {
}
