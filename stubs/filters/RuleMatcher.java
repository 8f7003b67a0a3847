// Stand-in for the Facebook SDK's standard-parameter enforcement (renamed filters.RuleMatcher): the schema parameters and the blocked parameters from the app settings.
package filters;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleMatcher {
    public static final RuleMatcher INSTANCE = new RuleMatcher();
    public static volatile boolean enabled;
    public static final Set<String> primaryRules = new CopyOnWriteArraySet<>();
    public static final Set<String> secondaryRules = new CopyOnWriteArraySet<>();

    private RuleMatcher() {}

    public void loadRules(JSONObject rules) {
        if (rules == null) {
            return;
        }
        add(rules.optJSONArray("standard_params_schema"), primaryRules);
        add(rules.optJSONArray("standard_params_blocked"), secondaryRules);
    }

    private static void add(JSONArray array, Set<String> into) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            String name = array.optString(i, null);
            if (name != null) {
                into.add(name);
            }
        }
    }
}
