/*
 * Forwards location updates from the platform to LocationHelper.notifyLocation with the
 * LocationManager it was built with, and passes null when a provider is disabled. Its decode
 * helper uses the same chained-XOR scheme as LocationMonitor but with different constants, so
 * strings encoded for one class do not decode correctly with the other.
 */
package com.telriren;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationWatcher implements LocationListener {

    /**
     * Passed along unchanged on each call to LocationHelper.notifyLocation.
     */
    public final LocationManager locationManager;

    public LocationWatcher(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    // Decodes a hex string with a rolling XOR key
    public static String decode(String s, int key) {
        try {
            // An odd final hex character is ignored; an empty or null input fails inside the try
            // and comes back as an empty string.
            int l = s.length() / 2;
            char[] achar = s.toCharArray();
            byte[] buf = new byte[l];
            for (int i = 0; i < l; i++) {
                int idx = i * 2;
                int h = "0123456789abcdef".indexOf(achar[idx]) << 4;
                buf[i] = (byte) ("0123456789abcdef".indexOf(achar[idx + 1]) | h);
            }
            // With these constants, key 0x79 gives mask 0, so input bytes 0x68,0x01 decode to
            // 0x00,0x01: the first byte is XORed with 0x68, and every later one is XORed into the
            // running value.
            byte mask = (byte) (key ^ 0x79);
            byte x = (byte) (buf[0] ^ 0x68);
            buf[0] = x;
            for (int i = 1; i < l; i++) {
                x = (byte) (x ^ buf[i] ^ mask);
                buf[i] = x;
            }
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // result unused
        decode("1b524254524254", 45);
        // The fix is forwarded as delivered, with no filtering or copying here.
        LocationHelper.notifyLocation(locationManager, location);
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // result unused
        decode("1866797d7b696573495f697e76676a6d65", 29);
        // Null is sent to signal a disabled provider; onProviderEnabled sends nothing.
        LocationHelper.notifyLocation(locationManager, null);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onFlushComplete(int requestCode) {
    }
}
