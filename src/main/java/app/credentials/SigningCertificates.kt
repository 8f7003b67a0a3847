package app.credentials

/**
 * Value holder compared field by field.
 */
class SigningCertificates(
    val signingCertificateHistory: List<*>,
    val apkContentsSigners: List<*>,
    val publicKeys: Collection<*>,
    val sdkVersion: Int,
    val isSigned: Boolean,
    val isValid: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SigningCertificates) {
            return false
        }
        // List equality is order-sensitive, so the same signers in another order are unequal. For
        // publicKeys, the concrete Collection type decides whether order matters.
        return signingCertificateHistory == other.signingCertificateHistory &&
                apkContentsSigners == other.apkContentsSigners &&
                publicKeys == other.publicKeys &&
                sdkVersion == other.sdkVersion &&
                isSigned == other.isSigned &&
                isValid == other.isValid
    }

    /**
     * Returns a hash for this object (used when this is put in a set, or used as a key in a hash
     * map).
     *
     * @return an integer hash that accurately represents this [SigningCertificates]
     */
    override fun hashCode(): Int {
        var result = signingCertificateHistory.hashCode()
        result = 31 * result + apkContentsSigners.hashCode()
        result = 31 * result + publicKeys.hashCode()
        // sdkVersion is already an Int and is added directly. Overflow in 31 * result wraps
        // silently, which hashCode allows.
        result = 31 * result + sdkVersion
        result = 31 * result + isSigned.hashCode()
        result = 31 * result + isValid.hashCode()
        return result
    }
}
