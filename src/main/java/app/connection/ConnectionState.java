package app.connection;

/**
 * State of a live-room connection.
 */
public enum ConnectionState {
    UNINITIALIZED
}
