// Stand-in for the Kotlin runtime's EmptySet (renamed kotlin.collections.d0_2; a = the instance).
package kotlin.collections;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

public final class d0_2 extends AbstractSet<Object> implements java.io.Serializable {
    public static final d0_2 a = new d0_2();

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
