// Stand-in for sensors_plus' StreamHandlerImpl (renamed): one sensor's event stream; listening registers the app's SensorStreamListener at samplingPeriod.
package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import app.sensor.SensorPlugin;
import app.sensor.SensorStreamListener;
import io.flutter.plugin.common.EventChannel;

public class SensorStreamHandler implements EventChannel.StreamHandler {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final SensorPlugin plugin;
    public int samplingPeriod = 200000;
    public SensorEventListener sensorEventListener;

    public SensorStreamHandler(SensorManager sensorManager, int sensorType, SensorPlugin plugin) {
        this.sensorManager = sensorManager;
        this.sensor = sensorManager.getDefaultSensor(sensorType);
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        if (sensor == null) {
            events.error("NO_SENSOR", "Sensor not found", "It seems that your device has no such sensor");
            return;
        }
        sensorEventListener = new SensorStreamListener(plugin, events);
        sensorManager.registerListener(sensorEventListener, sensor, samplingPeriod);
    }

    @Override
    public void onCancel(Object arguments) {
        if (sensor != null && sensorEventListener != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        sensorEventListener = null;
    }
}
