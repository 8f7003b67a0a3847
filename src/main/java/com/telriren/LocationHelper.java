/*
 * Caches the newest non-null location and keeps at most one LocationListener per LocationManager.
 * requestUpdates registers a LocationWatcher for whichever requested providers are enabled.
 * notifyLocation stores a fix, then unregisters and forgets that manager's listener, so a later
 * requestUpdates can register again. Failures are logged, not thrown.
 */
package com.telriren;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.dalvenix.core.log.L;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the last location fix and the listeners registered per location manager. */
public final class LocationHelper {
    /**
     * volatile so a fix written on one thread is seen by readers on other threads.
     */
    public static volatile Location cachedLocation;

    private static final Map<LocationManager, LocationListener> LISTENERS = new ConcurrentHashMap<>();

    private LocationHelper() {
    }

    public static void notifyLocation(LocationManager locationManager, Location location) {
        if (location != null) {
            cachedLocation = location;
        }
        // With a null manager, only the cache is updated.
        LocationListener listener = locationManager == null ? null : LISTENERS.remove(locationManager);
        if (listener != null) {
            try {
                locationManager.removeUpdates(listener);
            } catch (Throwable t) {
                logError(null, t);
            }
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            // A check that throws counts as not granted.
            return false;
        }
    }

    public static void requestUpdates(LocationManager locationManager, boolean gps, boolean network) {
        // A manager that already has a listener is left alone, so repeated calls do not stack
        // registrations.
        if (locationManager == null || LISTENERS.containsKey(locationManager)) {
            return;
        }
        LocationWatcher watcher = new LocationWatcher(locationManager);
        LISTENERS.put(locationManager, watcher);
        try {
            if (gps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Zero interval and zero distance ask for every update the provider gives,
                // delivered on the main looper.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, watcher, Looper.getMainLooper());
            }
            if (network && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, watcher, Looper.getMainLooper());
            }
        } catch (Throwable t) {
            // Forgetting the entry lets the next call try again.
            LISTENERS.remove(locationManager);
            logError(null, t);
        }
    }

    /** Milliseconds since boot at which the fix was taken, or -1 when the location does not say. */
    public static long getFixTimestamp(Location location) {
        long nanos = location == null ? 0L : location.getElapsedRealtimeNanos();
        // Converts nanoseconds to milliseconds: 5,000,000,000 ns gives 5000 ms, while 0 means the
        // location carries no timestamp and gives -1.
        return nanos > 0L ? nanos / 1000000L : -1L;
    }


    public static void logError(String provider, Throwable t) {
        L.warn("LocationHelper", "location provider " + provider + " failed: " + t);
    }
}
