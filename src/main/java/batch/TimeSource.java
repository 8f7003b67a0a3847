package batch;

/**
 * Gives the tracker the network (server) time in milliseconds, 0 when unknown, and the client
 * string.
 */
public interface TimeSource {
    long getNetworkTime();

    String getClient();
}
