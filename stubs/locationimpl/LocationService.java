// Stand-in for Play Services' location service proxy (renamed locationimpl.LocationService): f0 starts a call parcel; g0 sends it with a transaction code (recorded, no service behind it).
package locationimpl;

import android.os.Parcel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationService {
    public final List<Integer> sent = new CopyOnWriteArrayList<>();

    public Parcel f0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        return parcel;
    }

    public void g0(Parcel parcel, int code) {
        sent.add(code);
        parcel.recycle();
    }
}
