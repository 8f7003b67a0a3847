// Stand-in for Play Services' DynamiteModule.VersionPolicy.IVersions (renamed app.versions.VersionSource): a module's local and remote versions.
package app.versions;

import android.content.Context;

public interface VersionSource {
    int localVersion(Context context, String moduleId);

    int remoteVersion(Context context, String moduleId, boolean forceStaging);
}
