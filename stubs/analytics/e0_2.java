// Stand-in for the Facebook SDK's Logger (renamed analytics.e0_2; d = the strings replaced in logs).
package analytics;

import java.util.HashMap;
import java.util.Map;

public final class e0_2 {
    public static final Map<String, String> d = new HashMap<>();

    private e0_2() {}
}
