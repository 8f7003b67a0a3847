/*
 * Immutable bundle of nine values set once through the constructor: identifiers, name, version, a
 * SettingsSource, an API key, an instance id, a region and a timeout in seconds. Nothing is
 * checked, so nulls and any timeout value are stored as given.
 */
package app.support2;

import kl.SettingsSource;

public final class AppSettings  {
    public final String appId;
    public final String buildId;
    public final String name;
    public final String version;
    public final SettingsSource settingsSource;
    public final String apiKey;
    public final String instanceId;
    public final String region;
    public final int timeoutSeconds;

    public AppSettings(String appId, String buildId, String name, String version, SettingsSource settingsSource, String apiKey, String instanceId, String region, int timeoutSeconds) {
        this.appId = appId;
        this.buildId = buildId;
        this.name = name;
        this.version = version;
        this.settingsSource = settingsSource;
        this.apiKey = apiKey;
        this.instanceId = instanceId;
        this.region = region;
        this.timeoutSeconds = timeoutSeconds;
    }


}
