// Stand-in for Play Services location's status callback binder (obfuscated qi.d_2): completes its task source with the location the service sends.
package qi;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

public final class d_2 extends Binder {
    public final int kind;
    public final aj.h_2 source;

    public d_2(int kind, aj.h_2 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.setDataPosition(0);
        source.b(b.a(data, Location.CREATOR));
        return true;
    }
}
