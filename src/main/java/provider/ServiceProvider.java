package provider;

import java.util.Map;

/**
 * Hands the registry a map of service keys to implementation class names and hears which
 * registrations took.
 */
public interface ServiceProvider {
    Map<Class<?>, String> getServicesMap();

    void onRegistered(Class<?> key);

    void onRegisterFailed(Class<?> key);

    /** The provided service, for providers that hold one. */
    default Object get() {
        throw new UnsupportedOperationException("this provider holds no service");
    }
}
