/*
 * Forwards each sensor reading to a Flutter event stream as a double array, with the sensor values
 * first and one timestamp last.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

import io.flutter.plugin.common.EventChannel

/**
 * Sensor stream listener
 */
class SensorStreamListener(val sensorPlugin: SensorPlugin, val eventSink: EventChannel.EventSink) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // One extra slot holds the timestamp, so three values give an array of four.
        val valuesArray = DoubleArray(event.values.size + 1)
        var index = 0
        event.values.forEach { value ->
            valuesArray[index++] = value.toDouble()
        }
        // Event timestamp in microseconds, shifted by the plugin's offset, appended after the values
        val now = (sensorPlugin.timestampOffset.toLong() + (event.timestamp / 1000)).toDouble()
        // With three values, the timestamp goes to index 3.
        valuesArray[event.values.size] = now
        eventSink.success(valuesArray)
    }

    /**
     * Accuracy changes are not forwarded to the stream.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }
}
