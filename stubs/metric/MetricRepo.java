// Stand-in for AppMonitor's MetricRepo (renamed metric.MetricRepo): metrics registered by module and monitor point.
package metric;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MetricRepo {
    private static final MetricRepo INSTANCE = new MetricRepo();
    private final Map<String, Metric> metrics = new ConcurrentHashMap<>();

    public static MetricRepo getInstance() {
        return INSTANCE;
    }

    public void add(Metric metric) {
        metrics.put(metric.module + "$" + metric.monitorPoint, metric);
    }

    public Metric getMetric(String module, String monitorPoint) {
        return metrics.get(module + "$" + monitorPoint);
    }

    public static final class Metric {
        public final String module;
        public final String monitorPoint;
        public final DimensionSet dimensionSet;
        public final MeasureSet measureSet;
        public String transactionId;

        public Metric(String module, String monitorPoint, DimensionSet dimensionSet, MeasureSet measureSet) {
            this.module = module;
            this.monitorPoint = monitorPoint;
            this.dimensionSet = dimensionSet;
            this.measureSet = measureSet;
        }
    }
}
