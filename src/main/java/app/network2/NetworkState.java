/*
 * Immutable pair of a connected flag and a network type label, compared field by field in
 * isSameState.
 */
package app.network2;

public final class NetworkState {
    public final boolean connected;
    public final String type;
    
    public NetworkState(boolean connected, String type) {
        this.connected = connected;
        this.type = type;
    }
}
