// Stand-in for Play Services location's client (obfuscated qi.h_2): A(feature) tells whether the connected service has a feature, q() is its service proxy.
package qi;

import com.google.android.gms.common.Feature;
import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public final List<Feature> availableFeatures = new ArrayList<>();
    public r_2 service;

    public h_2(r_2 service) {
        this.service = service;
    }

    public boolean A(Feature feature) {
        for (Feature available : availableFeatures) {
            if (available.a != null && available.a.equals(feature.a) && available.version >= feature.version) {
                return true;
            }
        }
        return false;
    }

    public r_2 q() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
