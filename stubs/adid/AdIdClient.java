// Stand-in for Play Services' AdvertisingIdClient (renamed adid.AdIdClient): the advertising id info, over the AdvertisingIdClient stand-in.
package adid;

import android.content.Context;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import io.sentry.android.core.b0_2;
import java.io.IOException;

public final class AdIdClient {
    private AdIdClient() {}

    public static b0_2 getInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new b0_2(info.getId(), info.isLimitAdTrackingEnabled());
    }
}
