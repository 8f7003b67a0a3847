// Stand-in for a shrunk key-value editor (obfuscated z3.b): e stores a long under a key.
package z3;

import java.util.HashMap;
import java.util.Map;

public class b {
    public final Map<String, Long> values = new HashMap<>();

    public void e(String key, long value) {
        values.put(key, value);
    }
}
