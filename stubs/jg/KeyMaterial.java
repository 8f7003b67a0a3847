// Stand-in for Tink's SecretBytes (renamed jg.KeyMaterial): secret key bytes held as a byte sequence.
package jg;

public final class KeyMaterial {
    public final Object secret;

    public KeyMaterial(wk.ByteSequence secret) {
        this.secret = secret;
    }
}
