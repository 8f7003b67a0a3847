/*
 * Reads SDK extension levels once, when the object is first used, and answers whether the running
 * build is at least a given release. The extension values are fetched only on R or later and are 0
 * otherwise. isAtLeastS falls back to isAtLeastCodename, which maps codenames to levels through
 * getApiLevelFromCodename and otherwise compares them as text.
 */
package app.build

import android.os.Build
import java.util.Locale

/**
 * Relevant [android.os.Build] versions etc.
 */
object BuildVersions {

    /** SDK extension version for Android R  */
    @JvmField
    val SDK_EXTENSION_R =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.R) else 0

    /** SDK extension version for Android S  */
    @JvmField
    val SDK_EXTENSION_S =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(Build.VERSION_CODES.S) else 0

    /** SDK extension version for Android "T" release  */
    @JvmField
    val SDK_EXTENSION_T =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(33) else 0

    /** SDK extension version for Android AdServices  */
    @JvmField
    val SDK_EXTENSION_AD_SERVICES =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionVersions.getExtensionVersion(1000000) else 0

    @JvmStatic
    fun isAtLeastS(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAtLeastCodename(
            "S",
            Build.VERSION.CODENAME
        )))
    }

    @JvmStatic
    fun isAtLeastCodename(codename: String, buildCodename: String): Boolean {
        // Release builds report "REL", so a codename comparison is never true for them.
        if ("REL" == buildCodename) {
            return false
        }
        val buildApiLevel = getApiLevelFromCodename(buildCodename)
        val apiLevel = getApiLevelFromCodename(codename)
        if (buildApiLevel != null && apiLevel != null) {
            return (buildApiLevel >= apiLevel)
        } else if (buildApiLevel == null && apiLevel == null) {
            // Neither codename maps to a level, so they compare as upper-cased text: build "T"
            // against "S" compares positive and returns true.
            return buildCodename.uppercase(Locale.ROOT).compareTo(codename.uppercase(Locale.ROOT)) >= 0
        }
        // Only one side maps to a level: build "BAKLAVA" against "S" returns true, while build "S"
        // against "BAKLAVA" returns false.
        return buildApiLevel != null
    }

    private fun getApiLevelFromCodename(codename: String): Int? {
        if (codename.uppercase(Locale.ROOT) == "BAKLAVA") {
            return 0
        }
        return null
    }
}
