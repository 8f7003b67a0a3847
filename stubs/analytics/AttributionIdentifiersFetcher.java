// Stand-in for the Facebook SDK's AttributionIdentifiers (renamed analytics.AttributionIdentifiersFetcher): the device's advertising id.
package analytics;

import android.content.Context;

public final class AttributionIdentifiersFetcher {
    /** The advertising id the device gives (null when it gives none). */
    public static volatile String advertisingId;

    public final String userId;

    private AttributionIdentifiersFetcher(String userId) {
        this.userId = userId;
    }

    /** Null without a context. */
    public static AttributionIdentifiersFetcher getAttributionIdentifiers(Context context) {
        return context == null ? null : new AttributionIdentifiersFetcher(advertisingId);
    }
}
