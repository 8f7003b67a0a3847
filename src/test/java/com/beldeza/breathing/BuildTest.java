/*
 * Checks how ResourceUtils.getMetaValue reads application meta-data, by putting a hand-made Bundle
 * into the package info that Robolectric holds for the app.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.dalvenix.core.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build and Robolectric run the app's own code against its manifest. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void metaValueReadsManifestMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        // The mutable package info lets the test replace the manifest's meta-data before reading
        // it.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        Bundle meta = new Bundle();
        meta.putString("TAG", "breathing");
        meta.putInt("InstallChannel", 3);
        meta.putBoolean("flag", true);
        info.applicationInfo.metaData = meta;

        assertEquals("breathing", ResourceUtils.getMetaValue(app, "TAG", "x"));
        // An int value comes back as its text, so 3 reads as "3".
        assertEquals("3", ResourceUtils.getMetaValue(app, "InstallChannel", "x"));
        // A boolean value is not returned: the default "x" comes back, just as it does for a key
        // that is absent.
        assertEquals("x", ResourceUtils.getMetaValue(app, "flag", "x"));
        assertEquals("x", ResourceUtils.getMetaValue(app, "missing", "x"));
    }
}
