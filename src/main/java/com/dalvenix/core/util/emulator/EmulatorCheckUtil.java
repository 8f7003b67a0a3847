/*
 * Scores a device by adding one suspect point for each failed build or hardware check. It reports
 * every measured value through the optional callback and calls the device an emulator when the
 * score passes three. isRooted checks the build tags first, then a fixed list of su paths, and
 * stops at the first hit. Both checks read only Build fields, system services, package features
 * and the file system.
 */
package com.dalvenix.core.util.emulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.File;

import emulator.EmulatorCheckCallback;

/**
 * Emulator and root checks of the device. An emulator is a device with more than three suspect
 * points: an emulator build (fingerprint, model, hardware), seven or fewer sensors, no light
 * sensor, no camera, no camera flash, no bluetooth. Root is a test-keys build or an su binary.
 */
public final class EmulatorCheckUtil {
    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"};

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public boolean isEmulator(Context context, EmulatorCheckCallback callback) {
        // With no context the answer is false rather than an exception, and the callback is not
        // called.
        if (context == null) {
            return false;
        }
        int suspectCount = 0;
        // String.valueOf turns a null Build field into "null", so the string tests below cannot
        // throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        // All the build markers together add a single point, so a build match on its own never
        // reaches the threshold.
        boolean emulatorBuild = fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86");
        if (emulatorBuild) {
            suspectCount++;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager counts as zero sensors and also as no light sensor, adding two
        // points at once.
        int sensorNumber = sensorManager == null ? 0 : sensorManager.getSensorList(Sensor.TYPE_ALL).size();
        // Example: a device with 6 sensors, no light sensor and no flash scores 3 and is not an
        // emulator; also lacking bluetooth makes 4 and returns true.
        if (sensorNumber <= 7) {
            suspectCount++;
        }
        boolean hasLightSensor = sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
        if (!hasLightSensor) {
            suspectCount++;
        }
        PackageManager pm = context.getPackageManager();
        boolean supportCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (!supportCamera) {
            suspectCount++;
        }
        boolean supportCameraFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (!supportCameraFlash) {
            suspectCount++;
        }
        boolean supportBluetooth = pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        if (!supportBluetooth) {
            suspectCount++;
        }
        // The summary reaches the callback whatever the outcome, with the final suspectCount.
        if (callback != null) {
            callback.onFound("emulatorBuild=" + emulatorBuild + ", sensorNumber=" + sensorNumber
                    + ", hasLightSensor=" + hasLightSensor + ", supportCamera=" + supportCamera
                    + ", supportCameraFlash=" + supportCameraFlash + ", supportBluetooth=" + supportBluetooth
                    + ", suspectCount=" + suspectCount);
        }
        // Six points are possible; four or more return true.
        return suspectCount > 3;
    }

    public boolean isRooted() {
        String tags = Build.TAGS;
        // A test-keys build alone is enough, and the su paths are checked only when it is absent.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Any one existing path returns true; the list also holds the Superuser.apk path.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
