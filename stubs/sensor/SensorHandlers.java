// Stand-in for sensors_plus' SensorsPlugin (renamed sensor.SensorHandlers): the stream handler of each sensor.
package sensor;

public class SensorHandlers {
    public SensorStreamHandler accelerometerStreamHandler;
    public SensorStreamHandler userAccelStreamHandler;
    public SensorStreamHandler gyroscopeStreamHandler;
    public SensorStreamHandler magnetometerStreamHandler;
    public SensorStreamHandler barometerStreamHandler;
}
