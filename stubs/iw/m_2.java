// Stand-in for webview_flutter's pigeon instance manager (obfuscated iw.m_2): instances by identifier.
package iw;

import java.util.HashMap;
import java.util.Map;

public class m_2 {
    public final Map<Long, Object> instances = new HashMap<>();

    public Object remove(long identifier) {
        return instances.remove(identifier);
    }
}
