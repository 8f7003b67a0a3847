// Stand-in for AndroidX MediaRouter's provider-service client record (renamed app.media.RouteClientRecord): its route controllers by id and the service it belongs to.
package app.media;

import java.util.HashMap;
import java.util.Map;

public class RouteClientRecord {
    public final Map<String, Object> routeControllers = new HashMap<>();
    public final ServiceRef serviceRef;

    public RouteClientRecord(Object service) {
        this.serviceRef = new ServiceRef(service);
    }

    public static class ServiceRef {
        public final Object service;

        public ServiceRef(Object service) {
            this.service = service;
        }
    }
}
