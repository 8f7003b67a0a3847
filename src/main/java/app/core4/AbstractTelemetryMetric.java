/*
 * Abstract base for telemetry metrics that can be reported.
 */
package app.core4;

import reporting.Reportable;

public abstract class AbstractTelemetryMetric implements Reportable {
}
