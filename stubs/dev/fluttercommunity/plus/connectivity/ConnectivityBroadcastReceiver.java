// Stand-in for connectivity_plus' ConnectivityBroadcastReceiver (shrunk fields): a the connectivity, b the event sink.
package dev.fluttercommunity.plus.connectivity;

import io.flutter.plugin.common.EventChannel;

public class ConnectivityBroadcastReceiver {
    public final Connectivity a;
    public EventChannel.EventSink b;

    public ConnectivityBroadcastReceiver(Connectivity a) {
        this.a = a;
    }
}
