/*
 * Static tables and helpers for the device check, with no state of their own: file paths linked to
 * root access, package names of common apps, a system-property reader and a stream-to-text reader.
 */
package device;

import android.os.SystemProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Device facts for the start's root and emulator check: su paths, apps every real phone has, system
 * properties.
 */
public final class DeviceProps {
    /**
     * File and directory paths whose presence points to su binaries or root managers.
     */
    public static final String[] rootPaths = {
            "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su", "/su/bin",
            "/system/app/Superuser.apk", "/system/xbin/daemonsu", "/system/etc/init.d/99SuperSUDaemon",
            "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu",
            "/data/adb/magisk", "/sbin/.magisk"};
    /**
     * Package names of apps usually installed on real phones.
     */
    public static final String[] commonApps = {
            "com.android.chrome", "com.google.android.gms", "com.android.vending", "com.google.android.youtube",
            "com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.android.camera",
            "com.android.calendar", "com.android.contacts", "com.android.mms", "com.android.gallery3d",
            "com.android.email"};

    private DeviceProps() {
    }

    /** The system property, or null when it is unset or unreadable. */
    public static String getProp(String name) {
        // SystemProperties is a hidden platform API, so a RuntimeException from it counts as
        // unreadable, and an empty value becomes null so callers test for null alone.
        try {
            String value = SystemProperties.get(name);
            return value == null || value.isEmpty() ? null : value;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Reads up to end of stream and decodes everything as UTF-8; it does not close the stream,
     * which stays the caller's to close.
     */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Only -1 marks end of stream, so a read that returns 0 bytes does not stop the loop
        // early.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
