/*
 * An immutable record of the values read out of a key-attestation extension, filled by a single
 * constructor call and read through public final fields.
 */
package com.telriren.android;

// Values read from the key-attestation extension by SignatureParser.parse.
public final class EngineParams {
    public final int attestationVersion;
    public final int attestationSecurityLevel;
    public final int keymasterVersion;
    public final int keymasterSecurityLevel;
    public final boolean deviceInfo;
    public final int verifiedBootKey;
    /**
     * The constructor stores the caller's array itself rather than a copy, so later writes to that
     * array show up here even though the field is final.
     */
    public final byte[] verifiedBootHash;
    /**
     * Like verifiedBootHash, this holds the array passed in rather than a copy.
     */
    public final byte[] challenge;
    public final boolean isTrusted;

    /**
     * The arguments follow the same order as the fields, and each is assigned unchanged.
     */
    public EngineParams(int attestationVersion, int attestationSecurityLevel, int keymasterVersion, int keymasterSecurityLevel,
                        boolean deviceInfo, int verifiedBootKey, byte[] verifiedBootHash, byte[] challenge, boolean isTrusted) {
        this.attestationVersion = attestationVersion;
        this.attestationSecurityLevel = attestationSecurityLevel;
        this.keymasterVersion = keymasterVersion;
        this.keymasterSecurityLevel = keymasterSecurityLevel;
        this.deviceInfo = deviceInfo;
        this.verifiedBootKey = verifiedBootKey;
        this.verifiedBootHash = verifiedBootHash;
        this.challenge = challenge;
        this.isTrusted = isTrusted;
    }
}
