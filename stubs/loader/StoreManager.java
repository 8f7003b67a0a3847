// Stand-in for a media loader's retry constants (renamed loader.StoreManager): NO_RETRY gives up on the load.
package loader;

import retry.ErrorAction;

public final class StoreManager {
    public static final ErrorAction NO_RETRY = new ErrorAction(false, -9223372036854775807L);

    private StoreManager() {}
}
