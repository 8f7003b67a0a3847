// Stand-in for the androidx.multidex installer (MultiDex.install): on a VM with native multidex (ART, and the JVM under Robolectric) it is never needed.
package multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MultiDexInstaller {
    /** The APKs whose secondary dex files were installed. */
    public static final HashSet<File> installedApk = new HashSet<>();
    /** True when java.vm.version is 2.1 or later (ART), as MultiDex decides it. */
    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexInstaller() {}

    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
        if (!matcher.lookingAt()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        return major > 2 || (major == 2 && minor >= 1);
    }

    /** Legacy (Dalvik) install: this host has no dex loader, so the APK is only recorded once. */
    public static synchronized void install(Context context, File sourceApk, File dataDir) {
        if (!sourceApk.isFile()) {
            throw new IllegalStateException("no APK at " + sourceApk);
        }
        installedApk.add(sourceApk);
    }
}
