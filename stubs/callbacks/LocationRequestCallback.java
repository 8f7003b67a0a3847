// Stand-in for geolocator's location-service check (renamed callbacks.LocationRequestCallback): the channel result it answers.
package callbacks;

import io.flutter.plugin.common.MethodChannel;

public class LocationRequestCallback {
    public final MethodChannel.Result result;

    public LocationRequestCallback(MethodChannel.Result result) {
        this.result = result;
    }
}
