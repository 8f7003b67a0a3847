/*
 * Abstract base for telemetry records that can be reported.
 */
package app.core4;

import reporting.Reportable;

public abstract class AbstractTelemetryRecord implements Reportable {
}
