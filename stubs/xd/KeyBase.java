// Stand-in for Tink's Key (renamed xd.KeyBase), which R8 merged with media3's BitmapUtil.decode.
package xd;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import n4.DataParseException;

public abstract class KeyBase {
    public static Bitmap decode(int length, byte[] data) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            throw new DataParseException("Could not decode image data");
        }
        return bitmap;
    }
}
