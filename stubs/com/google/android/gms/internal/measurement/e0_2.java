// Stand-in for Play Services measurement's EES config (renamed e0_2): the config bytes read for an app id.
package com.google.android.gms.internal.measurement;

public final class e0_2 {
    public final byte[] bytes;

    public e0_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
