// Stand-in for AndroidX TextDirectionHeuristicsCompat (renamed bidi.BidiHelper): the default first-strong, left-to-right heuristic.
package bidi;

import core.ServiceConfig;

public final class BidiHelper {
    public static final ServiceConfig defaultConfig = new ServiceConfig(new BidiState(), false);

    private BidiHelper() {}
}
