// Stand-in for geolocator's merged result callback (renamed io.flutter.plugins.firebase.crashlytics.b): answers the method call result b with a position or an error.
package io.flutter.plugins.firebase.crashlytics;

import android.location.Location;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public class b {
    public final MethodChannel.Result b;

    public b(MethodChannel.Result result) {
        this.b = result;
    }

    /** A position (null when none is known). */
    public void a(Location location) {
        if (location == null) {
            b.success(null);
            return;
        }
        Map<String, Object> position = new HashMap<>();
        position.put("latitude", location.getLatitude());
        position.put("longitude", location.getLongitude());
        position.put("timestamp", location.getTime());
        position.put("accuracy", (double) location.getAccuracy());
        position.put("altitude", location.getAltitude());
        position.put("speed", (double) location.getSpeed());
        position.put("heading", (double) location.getBearing());
        b.success(position);
    }

    /** Geolocator error code 2: the position could not be determined. */
    public void onError(int code) {
        b.error(code == 2 ? "LOCATION_UPDATE_FAILURE" : "ERROR_" + code, "Failed to get the last known location", null);
    }

    public void b(String code, String message) {
        b.error(code, message, null);
    }
}
