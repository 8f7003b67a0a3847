package app.executor;

/**
 * The settings of the request a response belongs to.
 */
public class ResponseContext {
    public int readTimeout;
}
