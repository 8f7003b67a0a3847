// Stand-in for AppMonitor's metric event (renamed metric.MetricEvent).
package metric;

public class MetricEvent {
}
