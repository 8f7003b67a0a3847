// Stand-in for Tink's AES parameters (renamed keys.AesParameters): key size and variant.
package keys;

public final class AesParameters {
    public final int keySizeBytes;
    public final AesVariant variant;

    public AesParameters(int keySizeBytes, AesVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
