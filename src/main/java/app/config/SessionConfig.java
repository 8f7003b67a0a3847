package app.config;

/** Configuration of a DRM session (none is ever given by the placeholder session). */
public final class SessionConfig {
}
