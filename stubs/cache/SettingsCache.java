// Stand-in for Crashlytics' CachedSettingsIo (renamed cache.SettingsCache): the settings file of an app.
package cache;

public class SettingsCache {
    public final android.content.Context context;
    public final settings.SdkSettings settings;

    public SettingsCache(android.content.Context context, settings.SdkSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
