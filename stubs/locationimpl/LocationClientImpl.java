// Stand-in for Play Services' location client implementation (renamed locationimpl.LocationClientImpl): its transports by listener key, the features the service has, and the service proxy.
package locationimpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocationClientImpl {
    public final Map<Object, Object> listeners = new HashMap<>();
    public final Set<String> features = new CopyOnWriteArraySet<>();
    public final LocationService service = new LocationService();

    public boolean hasFeature(String feature) {
        return features.contains(feature);
    }

    public Object getService() {
        return service;
    }
}
