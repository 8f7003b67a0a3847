/*
 * Collects the first few readings from five sensor types into per-type string lists.
 * onSensorChanged passes each event to handleEvent. That method switches on the sensor type,
 * checks that enough values are present and that the list is below its cap, then appends a
 * formatted entry. Three-axis sensors become one string built from three formatter outputs joined
 * by decoded separators, while light readings are stored as whole numbers. The lists are public
 * and thread-safe to read, so other code can take the samples while the sensor callback keeps
 * adding.
 */
package com.telriren;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorDataCollector implements SensorEventListener {

    // Decodes a hex string with a rolling XOR key
    public static String decode(String s, int key) {
        try {
            // Input is read as pairs of lowercase hex digits; any other character maps to -1 and
            // corrupts that byte rather than throwing.
            int l = s.length() / 2;
            char[] achar = s.toCharArray();
            byte[] buf = new byte[l];
            for (int i = 0; i < l; i++) {
                int idx = i * 2;
                int h = "0123456789abcdef".indexOf(achar[idx]) << 4;
                buf[i] = (byte) ("0123456789abcdef".indexOf(achar[idx + 1]) | h);
            }
            // Chained XOR: the first byte is XORed with 0x5c, and each later byte is XORed with
            // the previous result and the mask. Empty input throws at buf[0] and returns an empty
            // string.
            byte mask = (byte) (key ^ 0x39);
            byte x = (byte) (buf[0] ^ 0x5c);
            buf[0] = x;
            for (int i = 1; i < l; i++) {
                x = (byte) (x ^ buf[i] ^ mask);
                buf[i] = x;
            }
            return new String(buf, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Locale.US symbols keep the decimal separator a period whatever the device locale is; the
     * digit pattern itself comes from decode.
     */
    public static final DecimalFormat formatter =
            new DecimalFormat(decode("7f343939272727", 30),
                    new DecimalFormatSymbols(Locale.US)
            );
    /**
     * Each list stops growing at five entries, checked in handleEvent. CopyOnWriteArrayList lets
     * readers iterate without locking while the sensor thread adds.
     */
    public final CopyOnWriteArrayList<String> gravityValues = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> accelerometerValues = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> magneticValues = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> gyroscopeValues = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> lightValues = new CopyOnWriteArrayList<>();

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Every Throwable from handling one event is swallowed, so a malformed event never escapes
        // into the sensor dispatch.
        try {
            handleEvent(event);
        } catch (Throwable ignored) {
        }
    }

    public final void handleEvent(SensorEvent event) {
        System.currentTimeMillis();
        // Sensor types other than these five fall through and are ignored.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER -> {
                // Needs all three axes; once five entries exist, later accelerometer events are
                // dropped, so the list keeps only the earliest readings.
                if (event.values.length >= 3
                        && accelerometerValues.size() < 5) {
                    // One entry per event: the x, y and z values are formatted with the shared
                    // formatter and joined with decoded prefix, separator and suffix strings.
                    accelerometerValues.add(decode("74", 114) + formatter.format(event.values[0])
                            + decode("70", 20) + formatter.format(event.values[1])
                            + decode("70", 85) + formatter.format(event.values[2]) + decode("75", 48));
                }
            }
            case Sensor.TYPE_LIGHT -> {
                if (event.values.length > 0) {
                    // The cast truncates toward zero, so a reading of 12.9 is stored as "12" and
                    // -0.5 as "0".
                    int value = (int) event.values[0];
                    if (lightValues.size() < 5) {
                        lightValues.add(String.valueOf(value));
                    }
                }
            }
            case Sensor.TYPE_GYROSCOPE -> {
                if (event.values.length >= 3
                        && gyroscopeValues.size() < 5) {
                    // Axis floats are widened to double before formatting; the stored text has the
                    // same layout as the accelerometer entries.
                    double x = event.values[0];
                    double y = event.values[1];
                    double z = event.values[2];
                    gyroscopeValues.add(decode("74", 108) + formatter.format(x)
                            + decode("70", 108) + formatter.format(y)
                            + decode("70", 14) + formatter.format(z) + decode("75", 123));
                }
            }
            case Sensor.TYPE_MAGNETIC_FIELD -> {
                if (event.values.length >= 3
                        && magneticValues.size() < 5) {
                    // Same three-axis layout and five-entry cap as the accelerometer branch.
                    magneticValues.add(decode("74", 24) + formatter.format(event.values[0])
                            + decode("70", 37) + formatter.format(event.values[1])
                            + decode("70", 18) + formatter.format(event.values[2]) + decode("75", 49));
                }
            }
            case Sensor.TYPE_GRAVITY -> {
                if (event.values.length >= 3
                        && gravityValues.size() < 5) {
                    double x = event.values[0];
                    double y = event.values[1];
                    double z = event.values[2];
                    // Gravity entries follow the same layout; each list is separate, so one sensor
                    // filling up does not block the others.
                    gravityValues.add(decode("74", 73) + formatter.format(x)
                            + decode("70", 1) + formatter.format(y)
                            + decode("70", 110) + formatter.format(z) + decode("75", 36));
                }
            }
        }
    }
}
