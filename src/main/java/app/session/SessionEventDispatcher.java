package app.session;

/** Dispatches DRM session events (the placeholder session ignores it). */
public class SessionEventDispatcher {
}
