// Stand-in for Crashlytics' settings source (renamed settings.SdkSettings), named as a type only.
package settings;

public class SdkSettings {
}
