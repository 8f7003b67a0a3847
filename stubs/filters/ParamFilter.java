// Stand-in for the Facebook SDK's banned-parameter filter (renamed filters.ParamFilter): the tracked parameters it removes from events, on once any is known.
package filters;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ParamFilter {
    public static final ParamFilter INSTANCE = new ParamFilter();
    public static volatile boolean enabled;
    public static Set<String> values = new HashSet<>();

    private ParamFilter() {}

    public static void filter(Map<String, ?> params) {
        if (enabled && values != null) {
            params.keySet().removeAll(values);
        }
    }
}
