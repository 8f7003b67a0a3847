package app.flags3;

/** The measurement runtime and the components it created. */
public class MeasurementRuntime {
    public final MeasurementLogger logger;

    public MeasurementRuntime(MeasurementLogger logger) {
        this.logger = logger;
    }

    public static void ensureInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
