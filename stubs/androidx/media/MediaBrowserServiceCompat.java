// Stand-in for androidx.media's MediaBrowserServiceCompat (AAR, shrunk fields): d pending connections, e connections by binder.
package androidx.media;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaBrowserServiceCompat {
    public final ArrayList<Object> d = new ArrayList<>();
    public final HashMap<IBinder, Object> e = new HashMap<>();
}
