package config;

/**
 * The build's generated constants (the app's BuildConfig). This build defines no product flavor,
 * so there is no FLAVOR field and the flavor comes from the InstallChannel meta-data.
 */
public final class LogPaths {
    private LogPaths() {}
}
