// Stand-in for Play Services' DynamiteModule.VersionPolicy (renamed app.versions.VersionSelector): picks the local or remote module.
package app.versions;

import android.content.Context;

import app.selection.VersionSelection;

public interface VersionSelector {
    VersionSelection resolveFlagValue(Context context, String moduleId, VersionSource versions);
}
