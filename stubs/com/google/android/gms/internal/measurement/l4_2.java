// Stand-in for a renamed Play Services holder of a listener holder (measurement.l4_2): b gives the ListenerRef.
package com.google.android.gms.internal.measurement;

import listenerref.ListenerRef;

public class l4_2 {
    private final ListenerRef ref;

    public l4_2(ListenerRef ref) {
        this.ref = ref;
    }

    public ListenerRef b() {
        return ref;
    }
}
