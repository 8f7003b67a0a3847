// Stand-in for a dependency-injection settings provider (renamed settings.SettingsProvider).
package settings;

public interface SettingsProvider {
    Object get();
}
