package app.flags3;

/** The measurement settings a runtime is made with. */
public class MeasurementConfig {
}
