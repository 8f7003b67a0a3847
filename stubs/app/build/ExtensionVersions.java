// Stand-in for AndroidX BuildCompat.Api30Impl (renamed app.build.ExtensionVersions): the SDK extension version of a release.
package app.build;

import android.os.ext.SdkExtensions;

public final class ExtensionVersions {
    public static int getExtensionVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
