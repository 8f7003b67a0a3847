// Stand-in for the app's native security library behind com.dalvenix.core.util.security.bridge.NativeSecurityBridge (no .so in the tree): the same probes done in Java on this process and device.
package com.dalvenix.core.util.security.bridge;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public final class NativeSecurityBridge {
    /** Names that cloud-phone images put in their build fields. */
    private static final String[] CLOUD_PHONE_MARKERS = {"cloudphone", "cloud_phone", "redfinger", "armcloud", "vmos"};
    /** Folders of the app-cloning and virtual-space hosts that run apps inside their own data. */
    private static final String[] CONTAINER_MARKERS = {"/virtual/", "io.va.exposed", "com.lbe.parallel", "com.excelliance.dualaid", "com.bly.dkplat", "com.parallel.space"};

    private NativeSecurityBridge() {}

    /** True when the device's build fields name a cloud-phone image. */
    public static boolean isCloudPhone(Context context) {
        String fields = (Build.MODEL + "|" + Build.PRODUCT + "|" + Build.HARDWARE + "|" + Build.DEVICE + "|" + Build.BRAND)
                .toLowerCase(Locale.ROOT);
        for (String marker : CLOUD_PHONE_MARKERS) {
            if (fields.contains(marker)) {
                return true;
            }
        }
        return false;
    }

    /** True when this app's data lives inside a virtual-space host. */
    public static boolean isVirtualContainer(Context context) {
        String dataDir = context.getApplicationInfo().dataDir;
        if (dataDir == null) {
            return false;
        }
        for (String marker : CONTAINER_MARKERS) {
            if (dataDir.contains(marker)) {
                return true;
            }
        }
        return false;
    }

    /** True when the Frida agent is mapped into this process. */
    public static boolean hasFrida() {
        return mapsContain("frida") || mapsContain("gum-js-loop");
    }

    /** True when Cydia Substrate is mapped into this process. */
    public static boolean hasSubstrate() {
        return mapsContain("substrate");
    }

    /** True when the Xposed bridge is loaded or mapped into this process. */
    public static boolean hasXposed() {
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return mapsContain("xposedbridge") || mapsContain("lspd");
        }
    }

    private static boolean mapsContain(String needle) {
        File maps = new File("/proc/self/maps");
        if (!maps.canRead()) {
            return false;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(maps))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.toLowerCase(Locale.ROOT).contains(needle)) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
