// Stand-in for Glide's BitmapPool (renamed bitmappool.BitmapStore): keeps bitmaps put back.
package bitmappool;

import android.graphics.Bitmap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BitmapStore {
    public final List<Bitmap> pooled = new CopyOnWriteArrayList<>();

    public void put(Bitmap bitmap) {
        pooled.add(bitmap);
    }
}
