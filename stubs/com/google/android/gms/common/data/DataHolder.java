// Stand-in for com.google.android.gms.common.data.DataHolder: columns, cursor windows, column map and row offsets.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

/**
 * Unlike Play Services, this stub is neither Parcelable nor Closeable.
 */
public class DataHolder {
    public final int a;
    public final String[] b;
    public Bundle c;
    public final CursorWindow[] d;
    public final int e;
    public final Bundle f;
    public int[] g;

    public DataHolder(int a, String[] b, CursorWindow[] d, int e, Bundle f) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
