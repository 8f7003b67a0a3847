package com.beldeza.breathing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;

import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Makes the Robolectric host a plain phone for the start's device check (StartupTask 16): build
 * properties and baseband, camera, flash and bluetooth features, sensors, a few common apps. A bare
 * Robolectric device has none of these and looks like an emulator.
 */
public final class Phone {
    private Phone() {
    }

    public static void model(Application app) {
        ShadowSystemProperties.override("ro.build.flavor", "phone-user");
        ShadowSystemProperties.override("ro.board.platform", "kalama");
        ShadowSystemProperties.override("gsm.version.baseband", "MPSS.DE.3.1");
        PackageManager pm = app.getPackageManager();
        for (String feature : new String[] {"android.hardware.camera.flash", "android.hardware.camera.any", "android.hardware.bluetooth"}) {
            shadowOf(pm).setSystemFeature(feature, true);
        }
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (int type = 1; type <= 9; type++) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type)); // 5 is the light sensor
        }
        for (String pkg : new String[] {"com.android.chrome", "com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(pm).installPackage(info);
        }
    }
}
