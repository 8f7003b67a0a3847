// Stand-in for Play Services' identity service proxy (renamed identity.IdentityService): b0 starts a call parcel; c0 sends it with a transaction code (recorded, no service behind it).
package identity;

import android.os.Parcel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IdentityService {
    public final List<Integer> sent = new CopyOnWriteArrayList<>();

    public Parcel b0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.auth.api.identity.internal.ISignInService");
        return parcel;
    }

    public void c0(Parcel parcel, int code) {
        sent.add(code);
        parcel.recycle();
    }
}
