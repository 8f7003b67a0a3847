// Stand-in for Crashlytics' settings spi call (renamed loader.SettingsLoader).
package loader;

public class SettingsLoader {
    public final android.content.Context context;
    public final settings.SdkSettings settings;

    public SettingsLoader(android.content.Context context, settings.SdkSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
