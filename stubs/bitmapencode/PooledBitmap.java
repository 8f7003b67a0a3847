// Stand-in for Glide's BitmapResource (renamed bitmapencode.PooledBitmap): a bitmap and the pool it goes back to.
package bitmapencode;

import android.graphics.Bitmap;
import bitmappool.BitmapStore;

public class PooledBitmap {
    public final BitmapStore pool;
    public final Bitmap bitmap;

    public PooledBitmap(BitmapStore pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }
}
