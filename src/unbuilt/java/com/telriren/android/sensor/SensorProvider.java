package com.telriren.android.sensor;

import android.content.Context;

import com.telriren.SensorDataCollector;
import com.telriren.SensorHelper;
import com.telriren.android.sdk.api.SensorApi;

public class SensorProvider implements SensorApi {
    @Override
    public void start(Context context) {
        SensorHelper.startCollection(context);
    }
    
    @Override
    public void stop(Context context) {
        SensorHelper.stopCollection(context);
    }
    
    /**
     * Nothing to preload for sensors.
     */
    @Override
    public void warmUp() {
    }
    
    @Override
    public String getMotionInfo() {
        // When no collector exists, this fixed fallback is returned instead of null.
        String fallback = SensorHelper.decodeString("5709", 19);
        // The collector is read once into a local, so the null check and the lock apply to the
        // same object even if the shared field is replaced meanwhile.
        SensorDataCollector c = SensorHelper.collector;
        if (c != null) {
            // Holding the collector's monitor serializes this toString with any other code that
            // synchronizes on the collector.
            synchronized (c) {
                return c.motionInfo.toString();
            }
        }
        return fallback;
    }
    
    @Override
    public String getOrientationInfo() {
        String fallback = SensorHelper.decodeString("5706", 28);
        SensorDataCollector c = SensorHelper.collector;
        if (c != null) {
            synchronized (c) {
                return c.orientationInfo.toString();
            }
        }
        return fallback;
    }
    
    @Override
    public String getEnvironmentInfo() {
        String fallback = SensorHelper.decodeString("5745", 95);
        SensorDataCollector c = SensorHelper.collector;
        if (c != null) {
            synchronized (c) {
                return c.environmentInfo.toString();
            }
        }
        return fallback;
    }
    
    @Override
    public String getLightInfo() {
        String fallback = SensorHelper.decodeString("5719", 3);
        SensorDataCollector c = SensorHelper.collector;
        if (c != null) {
            synchronized (c) {
                return c.lightInfo.toString();
            }
        }
        return fallback;
    }
    
    @Override
    public String getProximityInfo() {
        String fallback = SensorHelper.decodeString("5775", 111);
        SensorDataCollector c = SensorHelper.collector;
        if (c != null) {
            synchronized (c) {
                return c.proximityInfo.toString();
            }
        }
        return fallback;
    }
}
