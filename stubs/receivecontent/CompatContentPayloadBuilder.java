// Stand-in for AndroidX ContentInfoCompat's pre-31 builder (renamed receivecontent.CompatContentPayloadBuilder).
package receivecontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class CompatContentPayloadBuilder implements ContentPayloadBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Payload build() {
        // Carries no flags; ContentInfoCompat's builder also keeps setFlags values.
        return new Payload(clip, source, linkUri, extras);
    }
}
