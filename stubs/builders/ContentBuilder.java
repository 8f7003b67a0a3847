// Stand-in for the Facebook SDK's share content builders under one obfuscated name (builders.ContentBuilder: kind 0 ShareLinkContent.Builder, no kind SharePhotoContent.Builder).
package builders;

import android.net.Uri;

import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.List;

public final class ContentBuilder {
    public final int kind;
    public String quote;
    public Uri contentUrl;
    public final List<SharePhoto> photos = new ArrayList<>();

    public ContentBuilder() {
        this(-1);
    }

    public ContentBuilder(int kind) {
        this.kind = kind;
    }

    public ContentBuilder addPhoto(SharePhoto photo) {
        if (photo != null) {
            photos.add(photo);
        }
        return this;
    }
}
