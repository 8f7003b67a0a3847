package com.telriren.android;

import android.content.Context;
import android.location.LocationManager;

/**
 * Returns a bit mask. Bit 1 means either location provider is enabled, bit 2 means location
 * access, and bit 4 is the extra permission on API 29 and later.
 */
public final class LocationStateProvider extends AbstractDataProvider {
    public final int[] sourceIds = {106};

    public LocationStateProvider(Context context) {
        super(context);
    }

    @Override
    public final Object get() {
        Context context = this.context;
        String[] permissions = {decode("473d38242f343f786c27252d362832283433725d30323424323e2e3e3c2133242821313e30272f3433", 24),
                decode("4714110d061d1651450e0c041f011b011d1a5b74191b1d0d1b1702141c1001081817190e061d1a", 49)};
        // A null LocationManager leaves the state at 0 even when permissions are granted.
        int state = 0;
        boolean hasPermission = false;
        // Either permission is enough, so the loop stops at the first one granted.
        for (String permission : permissions) {
            if (PermissionUtils.hasPermission(context, permission)) {
                hasPermission = true;
                break;
            }
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(decode("4a7d727c6b63787f", 84));
        if (locationManager != null) {
            boolean isProviderEnabled = locationManager.isProviderEnabled(decode("415541", 104));
            boolean isProviderEnabled2 = locationManager.isProviderEnabled(decode("4802180a111410", 35));
            if (isProviderEnabled || isProviderEnabled2) {
                state = 1;
            }
            // Through API 22, permissions are granted at install time, so bit 2 is set without
            // checking and bit 4 is never set.
            if (BuildVersion.isAtMost(22)) {
                state |= 2;
            } else {
                if (hasPermission) {
                    state |= 2;
                }
                // Example: a provider is on, location permission is granted, and the extra
                // permission is held on API 30, giving 1|2|4 = 7.
                if (BuildVersion.isAtLeast(29)
                        && PermissionUtils.hasPermission(context, decode("473a3f232833387f6b20222a312f352f3334755a3735332335392836373d3920282f2e3f2e2636393720283334", 31))) {
                    state |= 4;
                }
            }
        }
        return state;
    }

    @Override
    public final int[] getSourceIds() {
        return this.sourceIds;
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decode(String str, int key) {
        try {
            int i;
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (i = 0; i < length; i++) {
                bArr[i] = (byte) ("0123456789abcdef".indexOf(toCharArray[i * 2]) << 4 | "0123456789abcdef".indexOf(toCharArray[(i * 2) + 1]));
            }
            // This uses the same chained XOR scheme as the other decoders, with this class's own
            // constants.
            byte mask = (byte) (key ^ 0x2a);
            bArr[0] = (byte) (bArr[0] ^ 0x26);
            for (i = 1; i < length; i++) {
                bArr[i] = (byte) ((bArr[i] ^ bArr[i - 1]) ^ mask);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
