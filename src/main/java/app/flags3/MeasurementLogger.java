package app.flags3;

/** The measurement logger; its tag decides what the platform log shows. */
public class MeasurementLogger {
    private final String logTag;

    public MeasurementLogger(String logTag) {
        this.logTag = logTag;
    }

    public String getLogTag() {
        return logTag;
    }
}
