/*
 * Holds a list of items, a weakly held owner and a reference count that starts at zero.
 */
package app.lifecycle3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class RefCountedOwner {
    public final ArrayList items = new ArrayList();
    public WeakReference ownerRef;
    public int refCount = 0;
}
