// Stand-in for an obfuscated binder-death record (k4.f): d is the client, f.e the binders still registered.
package k4;

import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public class f {
    public final Object d;
    public final Registry f;

    public f(Object d, Registry registry) {
        this.d = d;
        this.f = registry;
    }

    public static final class Registry {
        public final Set<IBinder> e = new HashSet<>();
    }
}
