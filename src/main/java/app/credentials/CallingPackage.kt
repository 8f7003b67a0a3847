package app.credentials

import android.content.pm.SigningInfo
import androidx.core.widget.f

class CallingPackage(
    val packageName: String,
    signingInfo: SigningInfo,
    val origin: String?,
) {
    val signatures: SigningCertificates

    init {
        // Signatures are derived first, so an empty packageName is rejected only after the
        // signingInfo conversion has run.
        signatures = f.a(signingInfo)
        require(!packageName.length.equals(0)) { "packageName must not be empty" }
    }

    /**
     * Compares the provided object to this [CallingPackage].
     *
     * @param other the object to compare it to
     * @return true if the two are equal (all fields are the same), false otherwise
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CallingPackage) {
            return false
        }
        // Two null origins compare equal, so a missing origin matches another missing origin.
        return packageName == other.packageName && origin == other.origin && signatures == other.signatures
    }

    /**
     * Returns a hash for this object (used when this is put in a set, or used as a key in a hash
     * map).
     *
     * @return an integer hash that accurately represents this [CallingPackage]
     */
    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, so equal packages hash alike; a null
        // origin contributes 0.
        var result = packageName.hashCode()
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + signatures.hashCode()
        return result
    }
}
