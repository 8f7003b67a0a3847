// Stand-in for Picasso's Utils (obfuscated x): the shared key builder.
package x;

public final class KeyUtils {
    public static final StringBuilder KEY_BUILDER = new StringBuilder();

    private KeyUtils() {}
}
