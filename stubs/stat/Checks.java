// Stand-in for the AppMonitor SDK's stat/counter commit checks (renamed stat.Checks): records what passes (module and point set).
package stat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

public final class Checks {
    public static final List<Object[]> accepted = new ArrayList<>();

    private Checks() {}

    public static synchronized void checkStat(DimensionValueSet dimensions, MeasureValueSet measures, String module, String monitorPoint, Map args) {
        if (module == null || module.isEmpty() || monitorPoint == null || monitorPoint.isEmpty()) return;
        accepted.add(new Object[] {"stat", module, monitorPoint, dimensions, measures, args});
    }

    public static synchronized void checkCounter(String module, String monitorPoint, DimensionValueSet dimensions, double value, Map args) {
        if (module == null || module.isEmpty() || monitorPoint == null || monitorPoint.isEmpty()) return;
        accepted.add(new Object[] {"counter", module, monitorPoint, dimensions, value, args});
    }
}
