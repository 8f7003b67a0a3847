package app.location;

import android.location.LocationManager;

/** Whether a location source is on: a LocationManager with any provider enabled, or a Boolean true. */
public final class LocationChecks {
    private LocationChecks() {
    }

    public static boolean isEnabled(Object source) {
        if (source instanceof LocationManager) {
            LocationManager lm = (LocationManager) source;
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return Boolean.TRUE.equals(source);
    }
}
