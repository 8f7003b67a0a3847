// Stand-in for Tink's AES parameters Variant (renamed keys.AesVariant).
package keys;

public final class AesVariant {
    public static final AesVariant TINK = new AesVariant("TINK");
    public static final AesVariant NO_PREFIX = new AesVariant("NO_PREFIX");

    private final String name;

    private AesVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
