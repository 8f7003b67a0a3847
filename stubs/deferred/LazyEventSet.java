// Stand-in for Firebase components' LazySet (renamed deferred.LazyEventSet): providers wait in pending until the value set is built.
package deferred;

import java.util.HashSet;
import java.util.Set;

public class LazyEventSet {
    public Set<Object> values;
    public final Set<Object> pending = new HashSet<>();
}
