package app.connection;

/**
 * Options of a live-room connection.
 */
public class ConnectionOptions {
}
