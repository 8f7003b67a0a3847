// Stand-in for AndroidX InputContentInfoCompat's implementation (renamed contentinfo.ContentInfoDelegate): content an IME commits.
package contentinfo;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoDelegate {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInfo();

    void requestPermission();
}
