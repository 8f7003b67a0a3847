package emoji;

/**
 * Loader of the emoji font; instance is set when the font is configured, load() runs once.
 */
public final class EmojiLoader {
    public static volatile EmojiLoader instance;
    public volatile boolean loaded;

    public static EmojiLoader get() {
        EmojiLoader loader = instance;
        if (loader == null) {
            throw new IllegalStateException("EmojiLoader is not initialized");
        }
        return loader;
    }

    public synchronized void load() {
        loaded = true;
    }
}
