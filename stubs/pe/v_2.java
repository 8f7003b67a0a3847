// Stand-in for a renamed library sink (pe.v_2): e takes values; b turns a value into what e takes (its text).
package pe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class v_2 {
    public final List<Object> received = new CopyOnWriteArrayList<>();

    public static Object b(Object value) {
        return String.valueOf(value);
    }

    public void e(Object value) {
        received.add(value);
    }
}
