/*
 * Produces a cached location record as a string under a single code. The deviceId held by
 * DeviceIdSupplier is parsed as a JSON object to read coordinates. Lookup goes ahead only when the
 * SdkConfig's retry policy is present and enabled. It checks GeoLocationCache's memory layer, then
 * SharedPreferences, and on a miss in both it calls saveToPrefs and returns null. Any exception
 * during parsing or lookup also yields null.
 */
package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * 设备地理位置信息提供器
 */
public final class LocationProvider extends AbstractDataProvider {
	public final int[] codes = new int[]{254};
	public final DeviceIdSupplier deviceIdSupplier;

	public LocationProvider(Context context, CacheConfig cacheConfig, DeviceIdSupplier deviceIdSupplier, SdkConfig sdkConfig) {
		super(context, cacheConfig, sdkConfig);
		this.deviceIdSupplier = deviceIdSupplier;
	}

	@Override
	public final Object get() {
		String deviceId = this.deviceIdSupplier.deviceId;
		JSONObject object = null;
		// A null or empty deviceId returns null before any config or cache work.
		if (TextUtils.isEmpty(deviceId)) {
			return null;
		}
		Context context = this.context;
		SdkConfig sdkConfig = this.config;
		ExecutorService executor = GeoLocationCache.executor;

		PolicyConfig.RetryPolicy retryPolicy = null;
		String result = null;
		LocationPayload payload = null;

		try {
			if ((context != null) && (!TextUtils.isEmpty(deviceId))) {
				if (sdkConfig != null) {
					retryPolicy = sdkConfig.policyConfig.getRetryPolicy();
				}
				if ((retryPolicy != null) && retryPolicy.isEnabled()) {
					// A deviceId that is not a JSON object throws JSONException here, and the
					// outer catch turns that into a null result.
					JSONObject locationJSONObject = new JSONObject(deviceId);
					double latitude = locationJSONObject.optDouble(GeoLocationCache.decodeString("2d1901", 88), Double.NaN);
					double longitude = locationJSONObject.optDouble(GeoLocationCache.decodeString("2d51535b", 30), Double.NaN);
					// When the first longitude key is missing or not numeric, optDouble gives NaN
					// and a second key is tried.
					if (Double.isNaN(longitude)) {
						longitude = locationJSONObject.optDouble(GeoLocationCache.decodeString("2d161d", 88), Double.NaN);
					}
					// Both values must be real numbers within latitude -90..90 and longitude
					// -180..180, bounds included; for example, latitude 91.0 skips both caches and
					// yields null.
					if (!Double.isNaN(latitude) && !Double.isNaN(longitude)
							&& (latitude >= -90.0d) && (latitude <= 90.0d)
							&& (longitude >= -180.0d) && (longitude <= 180.0d)) {
						Context appContext = context.getApplicationContext();

						payload = LocationPayload.create(latitude, longitude, retryPolicy.getValue());
						String prefsName = GeoLocationCache.decodeString("272019073022383c2a10063e", 103);

						// payload.key is the lookup key for both the memory layer and the
						// preferences layer.
						object = GeoLocationCache.readMemory(payload.key);
						if (object == null) {
							SharedPreferences sharedPreferences = appContext.getSharedPreferences(prefsName, 0);
							// prepare is called on the preferences before readPrefs reads from
							// them.
							GeoLocationCache.prepare(sharedPreferences);

							object = GeoLocationCache.readPrefs(sharedPreferences, payload.key);

							if (object == null) {
								// After a miss in both layers the payload is handed to
								// saveToPrefs, and this call still returns null.
								GeoLocationCache.saveToPrefs(appContext, prefsName, payload);
								object = null;
							}
						}
					}
				}
			}

			if (object != null) {
				result = object.toString();
			} else {
				result = null;
			}

		} catch (Throwable t) {
			// Any Throwable is swallowed, and the method returns whatever result holds, normally
			// null.
			t.getMessage();
		}

		return result;
	}

	@Override
	public final int[] getCodes() {
		return this.codes;
	}
}
