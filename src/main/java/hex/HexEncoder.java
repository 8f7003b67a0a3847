package hex;

/**
 * Video capture settings of the identity SDK.
 */
public final class HexEncoder {
    private HexEncoder() {
    }

    /** Preview width looked for in video mode. */
    public static int videoWidth = 640;
}
