// Stand-in for an obfuscated immutable map of the Play libraries (ck.i1_2; e = the empty map).
package ck;

import java.util.Collections;
import java.util.Map;

public final class i1_2 {
    public static final Map<Object, Object> e = Collections.emptyMap();

    private i1_2() {}
}
