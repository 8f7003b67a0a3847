// Stand-in for AndroidX MediaRouter's MediaRouteProviderService (only its type is named).
package androidx.mediarouter.media;

import android.app.Service;

public abstract class MediaRouteProviderService extends Service {
}
