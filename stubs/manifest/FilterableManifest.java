// Stand-in for media3's FilterableManifest (renamed manifest.FilterableManifest): copy keeps only the given stream keys.
package manifest;

import java.util.List;

public interface FilterableManifest {
    Object copy(List<?> streamKeys);
}
