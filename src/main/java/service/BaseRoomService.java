package service;

/**
 * Base of the live-room services registered in the service registry (LiveSvr).
 */
public abstract class BaseRoomService {
    public void onStart(StartOption... args) {
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    public void onForeground() {
    }

    public void onBackground() {
    }
}
