package service;

/**
 * A service of the registry (ServiceCenter): keyed by its interface, started once with its
 * dependencies, reference counted, and told about foreground, background and login.
 */
public interface IService {
    Class<?> getKey();

    void setKey(Class<?> key);

    void onStart(IService... dependServices);

    boolean isStarted();

    void setStarted(boolean start);

    void retain();

    void release();

    void onForeground();

    void onBackground();

    void onLogin();
}
