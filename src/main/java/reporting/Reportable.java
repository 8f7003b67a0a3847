package reporting;

/** A telemetry metric or record that can be reported. */
public interface Reportable {
}
