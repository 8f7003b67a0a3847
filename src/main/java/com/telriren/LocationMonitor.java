/*
 * Listens for platform location updates and forwards each new fix to
 * LocationHelper.notifyLocation, along with the LocationManager given at construction. When a
 * provider is disabled it forwards null instead. The static decode helper turns a lowercase-hex
 * string into text through a chained XOR.
 */
package com.telriren;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationMonitor implements LocationListener {
    /**
     * Sent with every notification to LocationHelper.notifyLocation, unchanged.
     */
    public final LocationManager locationManager;

    public LocationMonitor(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    // Decodes a hex string with a rolling XOR key
    public static String decode(String s, int key) {
        try {
            // Two hex digits make one byte, so an odd trailing character is dropped. An empty
            // string leaves buf empty, so buf[0] below throws and the catch returns an empty
            // string; a null string ends there too.
            int l = s.length() / 2;
            char[] achar = s.toCharArray();
            byte[] buf = new byte[l];
            for (int i = 0; i < l; i++) {
                int idx = i * 2;
                // Only lowercase hex is found; any other character makes indexOf return -1, which
                // yields a wrong byte rather than an exception.
                int h = "0123456789abcdef".indexOf(achar[idx]) << 4;
                buf[i] = (byte) ("0123456789abcdef".indexOf(achar[idx + 1]) | h);
            }
            byte mask = (byte) (key ^ 0x12);
            byte x = (byte) (buf[0] ^ 0xe);
            buf[0] = x;
            // Each output byte is the previous output XOR the input byte XOR mask; for example key
            // 0x12 gives mask 0, so input 0x0e,0x20 becomes 0x00,0x20.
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
        decode("7d465640465640", 82);
        LocationHelper.notifyLocation(locationManager, location);
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // results unused
        decode("62727d73646c77703f21736c686e7c706623357c6b63727f78703521736c686e7c70663e", 99);
        decode("7e6c737771636f79435563747c6d60676f", 124);
        // A null location is what tells LocationHelper the provider went away; enabling a provider
        // sends nothing.
        LocationHelper.notifyLocation(locationManager, null);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onFlushComplete(int requestCode) {

    }
}
