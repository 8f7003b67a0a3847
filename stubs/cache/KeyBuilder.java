// Stand-in for an image cache's key builder (renamed cache.KeyBuilder): joins the parts of a cache key.
package cache;

public final class KeyBuilder {
    public static final KeyBuilder BUILDER = new KeyBuilder();

    public String build(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (sb.length() > 0) sb.append('|');
            sb.append(p);
        }
        return sb.toString();
    }
}
