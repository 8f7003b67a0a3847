package assets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Icons the host app may supply as base64 images in place of the SDK's own.
 */
public final class ImageAssets {
    private ImageAssets() {
    }

    public static final Config config = new Config();

    public static final class Config {
        public String floodLightBase64;
        public String unFloodLightBase64;

        public String getFloodLightBase64() {
            return floodLightBase64;
        }

        public String getUnFloodLightBase64() {
            return unFloodLightBase64;
        }
    }

    /** The image the base64 text holds, or null for no text or text that is no image. */
    public static Bitmap decodeBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
