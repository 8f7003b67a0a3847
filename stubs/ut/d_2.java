// Stand-in for a renamed serial executor (ut.d_2): f its queued items, l the failure that stops it.
package ut;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<Object> f = new ArrayList<>();
    public Throwable l;
}
