// Stand-in for Crashlytics' KeysMap (renamed ml.e_2): a the custom keys.
package ml;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public final Map<String, String> a = new HashMap<>();
}
