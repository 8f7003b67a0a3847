// Stand-in for the SUD game SDK's event listener holder (obfuscated listener.EventListenerHolder): its kind and request handle.
package listener;

import alert.AlertListener;

public final class EventListenerHolder {
    public final int kind;
    public final AlertListener handle;

    public EventListenerHolder(int kind, AlertListener handle) {
        this.kind = kind;
        this.handle = handle;
    }
}
