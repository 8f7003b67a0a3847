// Stand-in for AndroidX ContentInfoCompat's API 31 builder (renamed receivecontent.PlatformContentPayloadBuilder).
package receivecontent;

import android.content.ClipData;

public class PlatformContentPayloadBuilder extends CompatContentPayloadBuilder {
    public PlatformContentPayloadBuilder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
