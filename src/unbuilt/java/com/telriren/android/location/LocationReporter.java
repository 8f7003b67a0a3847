package com.telriren.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.telriren.LocationHelper;
import com.telriren.android.sdk.api.LocationApi;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns the last known location as a JSON string, or an empty string on every failure path, so
 * callers test for emptiness rather than null.
 */
public class LocationReporter implements LocationApi {
    @Override
    public String getLocationJson(Context context, int locType) {
        // A null context is rejected before any system service lookup.
        if (context == null) {
            LocationHelper.decode("0c060b101b1706213b11130a", 95);
            LocationHelper.decode("0876625e426d63747c67602f24697c656c38337665737d6032", 52);
            return "";
        }

        String locJsonStr = "";
        LocationManager locationManager = (LocationManager) context
                .getSystemService(LocationHelper
                        .decode("034c434d5a52494e", 26));
        if (locationManager == null) {
            LocationHelper.decode("03747b75626a717646457b78787175605a466c6e77", 34);
            LocationHelper.decode("0876625e426d63747c67602f24697c656c38337665737d6032", 52);
            return locJsonStr;
        }
        // permission
        boolean gpsPer = LocationHelper.checkPermission(context,
                LocationHelper.decode(
                        "0e3c39252e353e796d26242c372933293532735c31333525333f2a3c34382920303f31262e3532",
                        102));
        boolean netPer = LocationHelper.checkPermission(context,
                LocationHelper.decode(
                        "0e484d515a414a0d19525058435d475d4146072845474151474b5b4b495446515d54444b45525a4146",
                        18));
        // Either permission is enough to continue; only when both are missing does this return the
        // empty string.
        if (!gpsPer && !netPer) {
            LocationHelper.decode("1f393b3328362c362a2d1d1d2d370714393f23363d2d", 121);
            LocationHelper.decode("0876625e426d63747c67602f24697c656c38337665737d6032", 52);
            return locJsonStr;
        }
        JSONObject location = new JSONObject();
        // obtain location
        List<String> providers = Collections.emptyList();
        try {
            providers = locationManager.getProviders(true);
            LocationHelper.decode("033d323c2b23383f706e3c232721333f293f6d7b35313d30373f67", 107);
            Objects.toString(providers);
        } catch (Throwable t) {
            LocationHelper.decode("084e5d677647434f42454d77634e515553414d5b4d", 25);
            LocationHelper.logError(null, t);
        }
        Location loc = null;
        String providerName = null;
        if (!providers.isEmpty()) {
            // The order of this list sets the preference: the first enabled provider with a
            // non-null last location wins, and later ones are not queried.
            List<String> candidate = Arrays.asList(
                    LocationHelper.decode("086c78", 46),
                    LocationHelper.decode("01352f3d262327", 107)
            );
            for (String prov : candidate) {
                if (providers.contains(prov)) {
                    try {
                        loc = locationManager.getLastKnownLocation(prov);
                        if (loc != null) {
                            providerName = prov;
                            break;
                        }
                    } catch (Throwable t) {
                        LocationHelper.decode("0833201a023c23361a05343029280002323d33242c3730", 100);
                        LocationHelper.logError(prov, t);
                    }
                }
            }
            // The cached fallback keeps the provider name recorded in the cached location, which
            // need not be one of the candidates above.
            if (loc == null) {
                // try use cached location
                Location cached = LocationHelper.cachedLocation;
                if (cached != null) {
                    loc = cached;
                    providerName = loc.getProvider();
                    LocationHelper.decode("034e414f58504b4c031e51574a5c4b12570c5f475a40717f45454f50466b714f4f4640",
                            24);
                }
            }
            // With no location at all, updates are requested so that a later call may find one;
            // this call still returns the empty string.
            if (loc == null) {
                LocationHelper.requestUpdates(locationManager, gpsPer, netPer);
                LocationHelper.decode("011b2a2d1b001d01070110181729291916180f071c1b", 79);
                LocationHelper.decode("0876625e426d63747c67602f24697c656c38337665737d6032", 52);
                return locJsonStr;
            }
            // reflective check whose result is flagged in the json and triggers a location update request
            boolean obfuscate;
            // Any failure here, including a null result or a non-Boolean result failing the cast,
            // is treated as false.
            try {
                Class<?> clazz = Class.forName(LocationHelper.decode(
                        "0c6967263f636263627564636f7f7f6364252a6a6f737863682f387e686c65272869676567642503486c7970725d6162",
                        48));
                Method m = clazz.getDeclaredMethod(LocationHelper.decode("0172", 121), int.class, Object.class);
                Object r = m.invoke(clazz, locType, new Object[]{loc, providerName});
                obfuscate = r != null && (Boolean) r;
            } catch (Throwable t) {
                LocationHelper.decode("0217191d21291e18131d", 64);
                LocationHelper.logError(providerName, t);
                obfuscate = false;
            }
            // A true result requests fresh updates but does not stop the current location from
            // being reported.
            if (obfuscate) {
                LocationHelper.requestUpdates(locationManager, gpsPer, netPer);
            }
            // build json loc
            try {
                location.put(LocationHelper.decode("1b43475b", 27), loc.getProvider());
                location.put(LocationHelper.decode("030f17", 87), loc.getLatitude());
                location.put(LocationHelper.decode("034c4e46", 26), loc.getLongitude());
                location.put(LocationHelper.decode("0e080a", 95), loc.getAccuracy());
                // Optional fields are written only when the Location reports them as present, so
                // consumers must handle missing keys.
                if (loc.hasAltitude()) {
                    location.put(LocationHelper.decode("0e3e2b", 102), loc.getAltitude());
                }
                if (loc.hasBearing()) {
                    location.put(LocationHelper.decode("0d5d5e49", 15), loc.getBearing());
                }
                if (loc.hasSpeed()) {
                    location.put(LocationHelper.decode("1c60766362", 54), loc.getSpeed());
                }
                long locationTime = loc.getTime();
                location.put(LocationHelper.decode("1b35", 103), locationTime);
                long ts = LocationHelper.getFixTimestamp(loc);
                // A negative fix timestamp is left out instead of being written.
                if (ts >= 0) {
                    location.put(LocationHelper.decode("0e0206", 81), ts);
                }
                // The flag key is written as 1 only when the check returned true and is absent
                // otherwise.
                if (obfuscate) {
                    location.put(LocationHelper.decode("02313f3b", 102), 1);
                }
                // Assigned only after every put succeeds; org.json rejects NaN or infinite doubles
                // with JSONException, and then the result stays empty.
                locJsonStr = location.toString();
            } catch (JSONException e) {
                LocationHelper.decode("0d313a232e1d15252a24333b202717133f3a27", 115);
                LocationHelper.logError(providerName, e);
                LocationHelper.decode("0537322f1f143335283b2a33282f", 123);
                LocationHelper.decode("0876625e426d63747c67602f24697c656c38337665737d6032", 52);
            }
        } else {
            LocationHelper.decode("1f051a1e180a06102a3c0a1d1504090e06", 82);
            LocationHelper.decode("0876625e426d63747c67602f24697c656c38337665737d6032", 52);
        }
        return locJsonStr;
    }

    @Override
    public void release() {
    }
}
