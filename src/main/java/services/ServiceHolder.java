package services;

import app.media.ListenerRegistry;

/**
 * Process-wide holder of the shared listener list.
 */
public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();

    public final Object listeners = new ListenerRegistry();

    private ServiceHolder() {
    }
}
