/*
 * Chooses a camera size from a candidate list and is shared through getInstance. Each size is
 * judged by its long side or its long-to-short ratio, so a size counts the same whether it is
 * listed landscape or portrait.
 */
package camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera sizes: the size nearest a wanted width (at least a minimum), or the size whose
 * long-to-short ratio is nearest a screen ratio.
 */
public final class TaggedAdapter {
    private static final TaggedAdapter INSTANCE = new TaggedAdapter();

    public static TaggedAdapter getInstance() {
        return INSTANCE;
    }

    public Camera.Size findPreviewSize(int width, int minWidth, List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            if (longSide < minWidth) {
                continue;
            }
            // With width 1920 and minWidth 1280, size 1280 (off by 640) gives way to 2048 (off by
            // 128). Sizes below the minimum are skipped, ties keep the earlier size, and an empty
            // or all-too-small list gives null.
            if (best == null || Math.abs(longSide - width) < Math.abs(Math.max(best.width, best.height) - width)) {
                best = size;
            }
        }
        return best;
    }

    public Camera.Size findSizeByRatio(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float sizeRatio = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            float diff = Math.abs(sizeRatio - ratio);
            // When two sizes are equally near the ratio, the larger area wins, e.g. 1920x1080 over
            // 1280x720 at 1.78. An empty list gives null.
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
