// Stand-in for Play Services' internal location zzl: the fused-location call result, a holds its Status.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.Status;

public class zzl {
    public final Status a;

    public zzl(Status a) {
        this.a = a;
    }
}
