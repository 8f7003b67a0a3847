// Stand-in for Guava's multimap builder map (renamed collect.ListMap): value collections by key, in insertion order.
package collect;

import java.util.LinkedHashMap;

public class ListMap extends LinkedHashMap<Object, Object> {
}
