package dp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hashes of the bitmaps the face pipeline has made, and one count entry for each bitmap it met
 * that was not made here.
 */
public final class FrameHashRegistry {
    private FrameHashRegistry() {
    }

    public static final List<String> hashes = new CopyOnWriteArrayList<>();
    public static final List<Integer> counts = new CopyOnWriteArrayList<>();
}
