// Stand-in for Glide's BitmapEncoder (renamed bitmapencode.BitmapFileEncoder): writes the bitmap to the file as PNG.
package bitmapencode;

import android.graphics.Bitmap;
import encoding.EncodeOptions;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileEncoder {
    public boolean encode(PooledBitmap resource, File file, EncodeOptions options) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return resource.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
