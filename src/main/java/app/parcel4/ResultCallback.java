package app.parcel4;

/**
 * Gets the Uri a picker returned.
 */
public interface ResultCallback {
    default void onUriReady(Object uri) {
    }
}
