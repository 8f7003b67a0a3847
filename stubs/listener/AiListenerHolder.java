// Stand-in for the SUD game SDK's AI listener holder (obfuscated listener.AiListenerHolder): its kind and request handle.
package listener;

import alert.AlertListener;

public final class AiListenerHolder {
    public final int kind;
    public final AlertListener handle;

    public AiListenerHolder(int kind, AlertListener handle) {
        this.kind = kind;
        this.handle = handle;
    }
}
