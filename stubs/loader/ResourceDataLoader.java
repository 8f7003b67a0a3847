// Stand-in for Glide's ResourceLoader (renamed loader.ResourceDataLoader): a resource id becomes its android.resource Uri for the Uri loader.
package loader;

import android.content.res.Resources;
import android.net.Uri;

public final class ResourceDataLoader implements DataLoader {
    public final Resources resources;
    public final DataLoader uriLoader;

    public ResourceDataLoader(Resources resources, DataLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    public Uri resourceUri(int id) {
        return Uri.parse("android.resource://" + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
    }
}
