package loginlistener;

/**
 * Told before a login button starts a login; LoginGateButton holds one.
 */
public interface LoginInterceptListener {
}
