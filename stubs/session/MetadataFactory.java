// Stand-in for Play Services' default API metadata (renamed session.MetadataFactory).
package session;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public final class MetadataFactory {
    private MetadataFactory() {}

    public static ApiMetadata create() {
        return new ApiMetadata(new ComplianceOptions(-1, -1, 0, true), false);
    }
}
