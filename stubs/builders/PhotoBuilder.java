// Stand-in for the Facebook SDK's SharePhoto.Builder under an obfuscated name (builders.PhotoBuilder).
package builders;

import android.net.Uri;

public final class PhotoBuilder {
    public final int kind;
    public Uri imageUrl;

    public PhotoBuilder(int kind) {
        this.kind = kind;
    }
}
