/*
 * Lists telemetry data kinds, each with a numeric code and a data name; COUNTER and
 * OFFLINE_COUNTER share "counterData". The batch size (25), enabled flag (true) and interval (5000
 * ms) are mutable and shared process-wide.
 */
package app.core4;

public enum TelemetryDataType {
    ALARM(65501, "alarmData"),
    COUNTER(65502, "counterData"),
    OFFLINE_COUNTER(65133, "counterData"),
    STAT(65503, "statData");

    public final String dataName;
    public final int code;
    public int maxBatchSize = 25;
    public boolean enabled;
    public int intervalMillis;

    TelemetryDataType(int code, String dataName) {
        this.code = code;
        this.dataName = dataName;
        this.enabled = true;
        this.intervalMillis = 5000;
    }

    /**
     * Linear scan that returns null for an unknown code, e.g. 65133 gives OFFLINE_COUNTER.
     */
    public static TelemetryDataType fromCode(int code) {
        for (TelemetryDataType type : values()) {
            if (type != null && type.code == code) return type;
        }
        return null;
    }
}
