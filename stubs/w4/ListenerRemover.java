// Stand-in for an obfuscated media library class (w4.ListenerRemover): the built offload support attributes.
package w4;

import app.support2.OffloadCapabilities;

public class ListenerRemover {
    public final OffloadCapabilities capabilities;

    public ListenerRemover(OffloadCapabilities capabilities) {
        this.capabilities = capabilities;
    }
}
