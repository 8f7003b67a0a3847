// Stand-in for the AppMonitor SDK's counter commit (renamed commit.CounterUtils): records each counter committed.
package commit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CounterUtils {
    public static final List<Object[]> committed = new ArrayList<>();

    private CounterUtils() {}

    public static synchronized void commit(String module, String monitorPoint, double value, Map args) {
        committed.add(new Object[] {module, monitorPoint, value, args});
    }
}
