// Stand-in for AndroidX ContentInfoCompat.Builder (renamed receivecontent.ContentPayloadBuilder): builds the content a view receives.
package receivecontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public interface ContentPayloadBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Payload build();

    /** The content: clip, source, link and extras. */
    final class Payload {
        public final ClipData clip;
        public final int source;
        public final Uri linkUri;
        public final Bundle extras;

        public Payload(ClipData clip, int source, Uri linkUri, Bundle extras) {
            this.clip = clip;
            this.source = source;
            this.linkUri = linkUri;
            this.extras = extras;
        }
    }
}
