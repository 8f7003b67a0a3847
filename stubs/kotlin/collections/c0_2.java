// Stand-in for the Kotlin runtime's EmptyMap (renamed kotlin.collections.c0_2; a = the instance).
package kotlin.collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class c0_2 extends AbstractMap<Object, Object> implements java.io.Serializable {
    public static final c0_2 a = new c0_2();

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
